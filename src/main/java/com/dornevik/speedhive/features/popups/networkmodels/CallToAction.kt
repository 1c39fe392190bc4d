/*
 * Gson-mapped button label and target URL for a popup; either may be null.
 */
package com.dornevik.speedhive.features.popups.networkmodels

import com.google.gson.annotations.SerializedName

data class CallToAction(
    @SerializedName("label")
    val label: String?,
    @SerializedName("url")
    val url: String?
)
