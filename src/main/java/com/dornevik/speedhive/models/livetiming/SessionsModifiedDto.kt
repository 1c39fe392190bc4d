package com.dornevik.speedhive.models.livetiming

import com.google.gson.annotations.SerializedName

/**
 * A hub message with the sessions of an event that changed and those that were deleted.
 */
data class SessionsModifiedDto(
    @SerializedName("changed")
    val changed: List<Session> = emptyList(),

    @SerializedName("deleted")
    val deleted: List<Session> = emptyList(),
)
