package com.dornevik.speedhive.helpers

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The staging hosts of the four APIs that the debug drawer switches; all else as in production.
 */
class SpeedhiveConfigStaging : SpeedhiveConfigProduction() {

    override fun getHttpUrl(endpoint: Endpoint) = when (endpoint) {
        Endpoint.EVENT_RESULTS              -> "https://eventresults-api-staging.example/api/v0.2.3/".toHttpUrl()
        Endpoint.LIVE_TIMING                -> "https://lt-api-staging.example/api/".toHttpUrl()
        Endpoint.USERS_AND_PRODUCTS         -> "https://usersandproducts-api-staging.example/".toHttpUrl()
        Endpoint.PRACTICE_API               -> "https://practice-api-staging.example/".toHttpUrl()
        else                                -> super.getHttpUrl(endpoint)
    }
}
