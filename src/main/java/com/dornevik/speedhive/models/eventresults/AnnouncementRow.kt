/*
 * One announcement, whose timestamp and text Gson fills from same-named JSON keys.
 */
package com.dornevik.speedhive.models.eventresults

import com.google.gson.annotations.SerializedName

data class AnnouncementRow(
    @SerializedName("timestamp")
    val timestamp: String?,

    @SerializedName("text")
    val text: String?
)
