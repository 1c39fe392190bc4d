package com.dornevik.speedhive.di

import com.dornevik.speedhive.helpers.Endpoint
import com.dornevik.speedhive.helpers.ImageType
import com.dornevik.speedhive.helpers.SpeedhiveConfig
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Java system property that points the app's servers at another machine, e.g.
 * "http://127.0.0.1:8080/". When it is set, every endpoint URL "https://host/path" becomes
 * "<speedhive.server>host/path".
 */
const val SERVER_PROPERTY = "speedhive.server"

/**
 * Applies the speedhive.server setting to one URL; without the setting the URL is returned as is.
 */
fun serverSettingUrl(url: String): String {
    val server = System.getProperty(SERVER_PROPERTY)
    if (server.isNullOrEmpty()) return url
    val schemeEnd = url.indexOf("://")
    if (schemeEnd < 0) return url
    return server + url.substring(schemeEnd + 3)
}

/**
 * The config with the speedhive.server setting applied to its endpoint and image URLs.
 */
class ServerSettingConfig(private val config: SpeedhiveConfig) : SpeedhiveConfig by config {

    override fun getHttpUrl(endpoint: Endpoint): HttpUrl =
        serverSettingUrl(config.getHttpUrl(endpoint).toString()).toHttpUrl()

    override fun getImageUrl(imageType: ImageType): String =
        serverSettingUrl(config.getImageUrl(imageType))
}
