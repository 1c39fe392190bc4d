/*
 * Groups the dashboard, session block and practice name that make up one live-practice screen
 * state.
 */
package com.dornevik.speedhive.activities.screens.practice.live

import com.dornevik.speedhive.activities.screens.practice.details.SessionElement

data class LivePracticeState(
    val dashboard: LiveDashboard,
    val session: SessionElement.SessionBlock,
    val practiceName: String
)
