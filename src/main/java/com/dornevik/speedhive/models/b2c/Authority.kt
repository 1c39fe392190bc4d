/*
 * Gson model of one authority entry in the B2C configuration; absent JSON keys leave its fields
 * null.
 */
package com.dornevik.speedhive.models.b2c

import com.google.gson.annotations.SerializedName

data class Authority(
    @SerializedName("authority_url")
    val authorityUrl: String?,
    @SerializedName("default")
    val default: Boolean?,
    @SerializedName("type")
    val type: String?
)
