/*
 * Maps a practice Lap plus an optional BestLap onto the LiveDashboard display model. Raw status
 * strings become a LapStatus and a ChangeIndicator, and any missing or unusable text value becomes
 * a dash.
 */
package com.dornevik.speedhive.activities.screens.practice.live

import com.dornevik.speedhive.helpers.DateHelper
import com.dornevik.speedhive.models.practice.BestLap
import com.dornevik.speedhive.models.practice.Lap
import com.dornevik.speedhive.models.practice.LapStatus
import com.dornevik.speedhive.models.practice.LapStatusKt

fun Lap.toLiveDashboard(bestLap: BestLap?) = LiveDashboard(
    lapNr = nr.toString(),
    lapTime = duration ?: DEFAULT_VALUE,
    lapStatus = when (status) {
        // Statuses are compared by string value, so a null or unknown status falls to NORMAL.
        LapStatusKt.REPORTBEST.value -> LapStatus.REFERENCE_BEST
        LapStatusKt.SESSIONBEST.value -> LapStatus.PERSONAL_BEST
        else -> LapStatus.NORMAL
    },
    changeIndicator = when (status) {
        LapStatusKt.FASTER.value -> ChangeIndicator.Up
        LapStatusKt.SLOWER.value -> ChangeIndicator.Down
        else -> ChangeIndicator.NoChange
    },
    bestLap = runCatching { bestLap!!.duration!!.also { require(it.isNotEmpty()) } }.getOrDefault(DEFAULT_VALUE),
    diffToBestLap = runCatching {
        // A null best lap, an empty duration or an empty diff throws inside runCatching, so the
        // diff shows a dash.
        requireNotNull(bestLap)
        require(bestLap.duration.isNotEmpty())
        DateHelper.calculateLapTimeDiff(requireNotNull(duration), bestLap.duration)!!.also { require(it.isNotEmpty()) }
    }.getOrDefault(DEFAULT_VALUE),
    diffToLastLap = diffPrevLap ?: DEFAULT_VALUE
)

private const val DEFAULT_VALUE = "-"
