/*
 * Pairs a user id with a nullable list of timeline messages.
 */
package com.dornevik.speedhive.models.timeline

data class Timeline (
    val userId: String?,
    val messages: ArrayList<TimelineMessage>?
)
