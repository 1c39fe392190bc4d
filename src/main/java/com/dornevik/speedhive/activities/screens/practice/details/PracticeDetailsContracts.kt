/*
 * Turns practice session and activity stats models into the display elements of the practice
 * details screen. toSessionBlock collects the sections and data attribute types used across all
 * laps and derives one shared list of columns from them. It then builds each lap row with
 * toLapElement, so every row has the same cells in the same order as the headers. Any exception
 * thrown while building a block is caught by runCatching and returned as a failed Result.
 * toLiveSessionBlock builds the marker for a running session, and toAllSessionsStats builds the
 * summary for the whole activity.
 */
package com.dornevik.speedhive.activities.screens.practice.details

import com.dornevik.speedhive.helpers.DateHelper
import com.dornevik.speedhive.models.practice.ActivityStats
import com.dornevik.speedhive.models.practice.DataAttributeType
import com.dornevik.speedhive.models.practice.Lap
import com.dornevik.speedhive.models.practice.LapSection
import com.dornevik.speedhive.models.practice.REPORTBEST
import com.dornevik.speedhive.models.practice.SESSIONBEST
import com.dornevik.speedhive.models.practice.Section
import com.dornevik.speedhive.models.practice.Session
import java.text.DecimalFormat

fun Session.toLiveSessionBlock(activityId: Long): SessionElement.SessionLive {
    val startDateTime = DateHelper.parseIsoDate(dateTimeStart)
    return SessionElement.SessionLive(visibleNr, DateHelper.getShortTime(startDateTime), activityId = activityId)
}

@Suppress("DEPRECATION")
internal fun Session.toSessionBlock(
    allPossibleSections: List<Section>,
    isCreationTimeDescending: Boolean = false,
): Result<SessionElement.SessionBlock> {
    return runCatching {
        val startDateTime = DateHelper.parseIsoDate(dateTimeStart)
        // Always gives two fraction digits and drops a zero integer part, so 0.5 becomes ".50" and
        // 123.456 becomes "123.46".
        val decimalFormat = DecimalFormat("#.00")

        val allProvidedSections = mutableSetOf<LapSection>()
        // mutableSetOf keeps insertion order, so attribute columns appear in the order each type
        // is first seen across the laps.
        val allDataAttributeTypes = mutableSetOf<DataAttributeType>()
        laps.forEach {
            it.sections.forEach { section -> allProvidedSections.add(section) }
            allDataAttributeTypes.addAll(it.dataAttributes.map { attr -> attr.type })
        }

        // Only named sections that occur in at least one lap get a column
        val timingSections =
            allPossibleSections
                .filter { !it.name.isNullOrEmpty() }
                .filter { section -> allProvidedSections.any { lapSection -> lapSection.name == section.name } }
        // idx counts only the filtered sections, so header indices match the positions of the lap
        // cells.
        val visibleTimingSections =
            timingSections.mapIndexed { idx, section ->
                SectionTitleDto(section.name, section.speedTrap, idx)
            }
        val dataAttributeTypes = allDataAttributeTypes.toList()

        // Each lap gets its index from its original order before any reversal, so the index still
        // follows the order in which laps were driven.
        val visibleLaps =
            laps
                .mapIndexed { i, it ->
                    it.toLapElement(i, decimalFormat, timingSections, dataAttributeTypes)
                }.toMutableList()
        if (isCreationTimeDescending) {
            visibleLaps.reverse()
        }

        SessionElement.SessionBlock(
            nr = visibleNr,
            dateTimeStart = DateHelper.getShortTime(startDateTime),
            bestLap = bestLap,
            bestSpeedKmHFormatted = bestLap.speed?.kph?.toFloat()?.let { decimalFormat.format(it) } ?: "-",
            aveLapDuration = aveLapDuration,
            medianLapDuration = medianLapDuration,
            laps = visibleLaps,
            sectionHeaders = visibleTimingSections,
            attrHeaders = dataAttributeTypes,
        )
    }
}

@Suppress("DEPRECATION")
internal fun Lap.toLapElement(
    index: Int,
    decimalFormat: DecimalFormat,
    filteredSections: List<Section>,
    dataAttributeTypes: List<DataAttributeType>,
): LapElement {
    return LapElement(
        index = index,
        nr = nr,
        sessionDuration = sessionDuration,
        lapTime = duration,
        speedKmH = speed?.kph?.toFloat()?.let { decimalFormat.format(it) } ?: "-",
        diffPrevLap = diffPrevLap ?: "-",
        isOverallBest = status.equals(REPORTBEST.value),
        isPersonalBest = status.equals(SESSIONBEST.value),
        sections =
            filteredSections.map { section ->
                val lapSection = this.sections.firstOrNull { it.name == section.name }

                when {
                    // A lap without this section gets an empty cell, which keeps its cells aligned
                    // with the headers.
                    lapSection == null -> ""
                    // A speed trap cell shows the formatted km/h speed, and a plain section shows
                    // its duration.
                    section.speedTrap -> lapSection.speed?.kph?.toFloat()?.let { decimalFormat.format(it) } ?: ""
                    else -> lapSection.duration
                }
            },
        dataAttributes =
            dataAttributeTypes.map { type ->
                dataAttributes.firstOrNull { it.type == type }?.value ?: "-"
            },
    )
}

internal fun ActivityStats.toAllSessionsStats(
    activityDate: String,
    activityType: Int,
): SessionElement.AllSessionsStats {
    // activityType is used as the lap length in meters. For example, 400 * 25 laps gives 10000 m,
    // shown as "25 (10.00 km)".
    val activityLengthInMeters = activityType * lapCount

    val decimalFormat = DecimalFormat("#.00")

    return SessionElement.AllSessionsStats(
        totalTime = activeTrainingTime,
        totalLaps = "$lapCount (${decimalFormat.format(activityLengthInMeters / 1000f)} km)",
        bestLap = fastestTime,
        avgLap = averageTime,
        medianLap = medianTime,
        bestSpeedKmH = decimalFormat.format(fastestSpeed.kph.toFloat()),
        avgSpeedKmH = decimalFormat.format(averageSpeed.kph.toFloat()),
        dateFormatted = activityDate,
    )
}
