/*
 * Request body for a push installation; Gson writes each field under its annotated JSON key, and
 * only installationId may be null.
 */
package com.dornevik.speedhive.models.push

import com.google.gson.annotations.SerializedName

data class InstallationRequest(
    @SerializedName("handle")
    val handle: String,
    @SerializedName("installationId")
    val installationId: String?,
    @SerializedName("userId")
    val userId: String
)
