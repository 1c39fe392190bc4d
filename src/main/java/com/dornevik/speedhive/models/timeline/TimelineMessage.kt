/*
 * Holds one timeline entry: its type, text and time, plus nullable names and ids linking it to
 * profiles, events and videos.
 */
package com.dornevik.speedhive.models.timeline

import java.util.Date

data class TimelineMessage (
    val profileId: String?,
    val type: TimelineMessageType?,
    val message: String?,
    val utc: Date?,
    val timelineName: String?,
    val racerName: String?,
    val eventName: String?,
    val eventId: String?,
    val userId: String?,
    val videoId: String?
)
