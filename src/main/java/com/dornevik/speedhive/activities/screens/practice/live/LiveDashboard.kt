/*
 * Holds the display text for one live lap dashboard; every text field defaults to "-", the status
 * to NORMAL and the indicator to NoChange.
 */
package com.dornevik.speedhive.activities.screens.practice.live

import com.dornevik.speedhive.models.practice.LapStatus

data class LiveDashboard(
    val lapNr: String = "-",
    val lapTime: String = "-",
    val lapStatus: LapStatus = LapStatus.NORMAL,
    val changeIndicator: ChangeIndicator = ChangeIndicator.NoChange,
    val bestLap: String = "-",
    val diffToBestLap: String = "-",
    val diffToLastLap: String = "-"
)
