/*
 * Models the rows of a practice session details list as a closed set of kinds: a live session tied
 * to an activity id, a finished session block with its laps, stats and table headers, and an
 * all-sessions summary of preformatted strings, so a `when` over them can be exhaustive.
 */
package com.dornevik.speedhive.activities.screens.practice.details

import com.dornevik.speedhive.models.practice.BestLap
import com.dornevik.speedhive.models.practice.DataAttributeType

sealed interface SessionElement{
    data class SessionLive(val nr: Int,
                           var dateTimeStart: String? = null,
                           val activityId: Long
    ) : SessionElement

    data class SessionBlock(
        val nr: Int,
        var dateTimeStart: String? = null,
        val bestLap: BestLap? = null,
        val bestSpeedKmHFormatted: String? = null,
        val aveLapDuration: String? = null,
        val medianLapDuration: String? = null,
        val laps: List<LapElement>,
        val sectionHeaders : List<SectionTitleDto> = listOf(),
        val attrHeaders : List<DataAttributeType> = listOf(),
        val sortInfo: SortInfo = SortInfo()
    ) : SessionElement

    data class AllSessionsStats(
        val totalTime: String, val totalLaps: String, val bestLap: String, val avgLap: String, val medianLap: String,
        val bestSpeedKmH: String, val avgSpeedKmH: String, val dateFormatted: String
    ): SessionElement
}
