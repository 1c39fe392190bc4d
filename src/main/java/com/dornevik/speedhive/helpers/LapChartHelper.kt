/*
 * Builds lap-chart rows keyed by start number, in the order the start positions list them, then
 * fills each row's per-position map from the chart's position rows.
 */
package com.dornevik.speedhive.helpers

import com.dornevik.speedhive.models.eventresults.sessions.Classifications
import com.dornevik.speedhive.models.eventresults.sessions.LapChart

class LapChartHelper {

    companion object {
        fun map(classifications: Classifications?, lapChart: LapChart?,
                positionsMapCount: Int, laps: Int): LinkedHashMap<String, LapChartItem> {

            val map = LinkedHashMap<String, LapChartItem>()

            lapChart?.startPositions?.forEach { startPosition ->
                map[startPosition.startNumber] =
                        LapChartItem(startPosition.startNumber, startPosition.name, positionsMapCount, laps)
            }

            lapChart?.positionRows?.forEach { positionRow ->
                positionRow.forEachIndexed{ index, positionItem ->
                    val positionTidyItem = map[positionItem.startNumber]
                    // The item's index within a row becomes its key; start numbers absent from the
                    // start positions are dropped.
                    positionTidyItem?.positionMap?.put(index, positionItem)
                }
            }

            return map
        }
    }
}
