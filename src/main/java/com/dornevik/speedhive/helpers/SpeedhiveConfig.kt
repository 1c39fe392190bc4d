package com.dornevik.speedhive.helpers

import okhttp3.HttpUrl
import okhttp3.Interceptor

/**
 * Per-environment settings: URLs and interceptors are chosen per Endpoint, and image URLs per
 * ImageType.
 */
interface SpeedhiveConfig {

    val supportedTr2FwMajorVersions: List<Int>
    val x2RacelinkFwMajorVersions: List<Int>

    fun getImageUrl(imageType: ImageType): String
    fun getHttpUrl(endpoint: Endpoint): HttpUrl
    fun getInterceptors(endpoint: Endpoint): List<Interceptor>

    val azureHubStrings: AzureHubStrings
}
