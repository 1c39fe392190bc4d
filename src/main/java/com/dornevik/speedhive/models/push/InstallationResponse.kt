/*
 * Gson target for a push installation reply, carrying non-null installation and user ids.
 */
package com.dornevik.speedhive.models.push

import com.google.gson.annotations.SerializedName

data class InstallationResponse(
    @SerializedName("installationId")
    val installationId: String,
    @SerializedName("userId")
    val userId: String
)
