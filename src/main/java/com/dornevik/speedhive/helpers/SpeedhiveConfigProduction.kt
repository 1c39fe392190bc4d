/*
 * Supplies production settings: supported firmware major versions, notification hub strings, a
 * base URL for each Endpoint, image URLs and per-endpoint OkHttp interceptors. getImageUrl builds
 * on getHttpUrl, so changing an endpoint's base URL also moves the image URLs derived from it. The
 * class is open, so a subclass can override any of these values.
 */
package com.dornevik.speedhive.helpers

import com.dornevik.speedhive.SpeedhiveConstants
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor

open class SpeedhiveConfigProduction : SpeedhiveConfig {

    override fun getSupportedTr2FwMajorVersions(): List<Int> = SpeedhiveConstants.SUPPORTED_TR2_FIRMWARE_MAJOR_VERSIONS_PROD
    override fun getX2RacelinkFwMajorVersions(): List<Int> = SpeedhiveConstants.SUPPORTED_X2R_FIRMWARE_MAJOR_VERSIONS_PROD

    override fun getAzureHubStrings() = AzureHubStrings(
        "eventresults-app-notifications",
        "Endpoint=sb://notification-hub.example/;SharedAccessKeyName=Android_Subscribe;SharedAccessKey=YOUR_SHARED_ACCESS_KEY"
    )

    /**
     * Every Endpoint has a branch, so the when is exhaustive. toHttpUrl throws
     * IllegalArgumentException if a string is not a valid http or https URL.
     */
    override fun getHttpUrl(endpoint: Endpoint) = when (endpoint) {
        Endpoint.BASE_URL                   -> "https://portal.example"
        Endpoint.EVENT_RESULTS              -> "https://eventresults-api.example/api/v0.2.3/"
        Endpoint.LIVE_TIMING                -> "https://lt-api.example/api/"
        Endpoint.LIVE_TIMING_SIGNALR        -> "https://notifications.example/"
        Endpoint.USERS_AND_PRODUCTS         -> "https://usersandproducts-api.example/"
        Endpoint.PRACTICE_API               -> "https://practice-api.example/"
        Endpoint.WEBSITE_API                -> SpeedhiveConstants.WEBSITE_API_URL_PRODUCTION
        Endpoint.SEARCH_V2_API              -> "https://search.example/"
        Endpoint.PUSH_NOTIFICATIONS_API     -> "https://push-notifications.example/"
        Endpoint.DORNEVIK_GATEWAY             -> "https://api-gateway.example/"
        Endpoint.PRODUCT_IMAGE              -> SpeedhiveConstants.URL_PRODUCT_IMAGE
    }.toHttpUrl()

    override fun getImageUrl(imageType: ImageType) = when (imageType) {
        ImageType.Avatar            -> getHttpUrl(Endpoint.USERS_AND_PRODUCTS).toString() + "api/v2/image/id/"
        ImageType.Tx                -> getHttpUrl(Endpoint.USERS_AND_PRODUCTS).toString() + "api/v2/image/tx/"
        ImageType.ProductThumbnail  -> getHttpUrl(Endpoint.PRODUCT_IMAGE).toString() + "thumbnails/"
        ImageType.ProductFullSize   -> getHttpUrl(Endpoint.PRODUCT_IMAGE).toString() + "fullsize/"
    }

    /**
     * Both branches return an empty list, so no endpoint gets extra interceptors here.
     * SEARCH_V2_API has its own branch, so it can be changed apart from the rest.
     */
    override fun getInterceptors(endpoint: Endpoint): List<Interceptor> = when (endpoint) {
        Endpoint.SEARCH_V2_API -> listOf()
        else                   -> listOf()
    }

}
