/*
 * Stats are either None or a StatsModel holding each figure as a String, with a nullable account
 * id.
 */
package com.dornevik.speedhive.activities.screens.profile

sealed class StatsState {
    data object None: StatsState()
    data class StatsModel(
        val filter: String,
        val events: String,
        val races: String,
        val avgPos: String,
        val accountId: String?
    ): StatsState()
}
