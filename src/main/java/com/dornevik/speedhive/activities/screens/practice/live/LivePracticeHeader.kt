/*
 * Holds the session id, date and subtitle text for a live-practice header.
 */
package com.dornevik.speedhive.activities.screens.practice.live

data class LivePracticeHeader(
    val sessionId: String,
    val date: String,
    val subtitle: String
)
