/*
 * Turns a LapDetail's field comparison and best-lap flags into display values: gap text, arrow
 * drawables and a highlight colour. Any failure while reading the lap falls back to "0.000", zero
 * or no icon instead of throwing.
 */
package com.dornevik.speedhive.models.eventresults.sessions

import androidx.compose.ui.graphics.Color
import com.dornevik.speedhive.R
import com.dornevik.speedhive.helpers.DateHelper
import com.dornevik.speedhive.ui.theme.lap_time_best_overall
import com.dornevik.speedhive.ui.theme.lap_time_best_personal

private const val LAPTIME_ZERO = "0.000"

fun LapDetail.getGapAhead(): String {
    // Any Throwable from the property chain gives "0.000", as does a null time.
    return try {
        lap.fieldComparison.gapAhead?.time?.toString() ?: LAPTIME_ZERO
    } catch (e: Throwable) {
        LAPTIME_ZERO
    }
}


fun LapDetail.getDiffToP1(): String {
    return try {
        lap.fieldComparison.diff?.time?.toString() ?: LAPTIME_ZERO
    } catch (e: Throwable) {
        LAPTIME_ZERO
    }
}

fun LapDetail.getPositionArrowIcon(): Int? {
    val positionsNow = runCatching { lap.fieldComparison.position }.getOrNull() ?: 0
    return when {
        // A lower position number than last lap shows the up arrow, for example 3 after 5. A
        // failed read counts as 0.
        positionsNow < positionPreviousLap && showPosition -> R.drawable.arrow_up
        positionsNow > positionPreviousLap && showPosition -> R.drawable.arrow_down
        else -> null
    }
}

fun LapDetail.getLapTimesArrow(personalBestColumn: Boolean): Int? {
    if (personalBestColumn) return null
    val lastLapDiff =
        runCatching { DateHelper.getLastLapDifference(lap.diffWithLastLap) }.getOrNull()
            ?: 0

    // Only a nonzero difference gets an arrow. A null or failed difference counts as zero and
    // shows none.
    return when {
        lastLapDiff < 0 -> R.drawable.arrow_up
        lastLapDiff > 0 -> R.drawable.arrow_down
        else -> null
    }
}

/**
 * The overall-best colour is used only when the lap is also a personal best.
 */
fun LapDetail.getHighlightColor(): Color {
    if (!isPersonalBest) return Color.Unspecified
    return if (isOverallBest) lap_time_best_overall else lap_time_best_personal
}
