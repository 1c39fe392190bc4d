/*
 * Gson-mapped version bounds for one platform; a null bound means no limit, and the validator
 * ignores non-numeric OS bounds.
 */
package com.dornevik.speedhive.features.popups.networkmodels

import com.google.gson.annotations.SerializedName

data class AppDetail(
    @SerializedName("min_app_version")
    val minAppVersion: String?,
    @SerializedName("max_app_version")
    val maxAppVersion: String?,
    @SerializedName("min_os_version")
    val minOsVersion: String?,
    @SerializedName("max_os_version")
    val maxOsVersion: String?,
    @SerializedName("platform")
    val platform: String?
)
