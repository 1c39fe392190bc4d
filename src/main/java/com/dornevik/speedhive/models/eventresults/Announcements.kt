/*
 * Wraps the announcement rows that Gson reads from the JSON key "rows".
 */
package com.dornevik.speedhive.models.eventresults

import com.google.gson.annotations.SerializedName

data class Announcements(
    @SerializedName("rows")
    val rows: List<AnnouncementRow>?
)
