package com.dornevik.speedhive.models.livetiming

import com.google.gson.annotations.SerializedName

/**
 * The announcements made so far in a live session, oldest first.
 */
data class Announcements(
    @SerializedName("rows")
    val announcements: List<Announcement> = emptyList()
)
