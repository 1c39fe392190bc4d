package com.dornevik.speedhive.models.livetiming

import com.google.gson.annotations.SerializedName

/**
 * One race-control announcement of a live session, with the time it was made as the server
 * formats it.
 */
data class Announcement(
    @SerializedName("timestamp")
    val timestampString: String? = null,

    @SerializedName("text")
    val text: String? = null,
)
