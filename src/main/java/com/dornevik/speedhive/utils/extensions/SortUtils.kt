/*
 * Sorts classification rows, lap details and practice laps by a chosen SortColumn in either
 * direction, and turns TextView headers into sort toggles. Times are compared as milliseconds from
 * timeToMilliseconds, and speeds as floats from toFloatOrMax, so ordering is numeric rather than
 * by string. A shared SortInfo holds the current column and direction. flipSorting updates it
 * first, then either the header's listener is told or a lap list is re-sorted from the new values.
 * A column a function does not handle leaves its list untouched.
 */
package com.dornevik.speedhive.utils.extensions

import android.widget.TextView
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.practice.details.LapElement
import com.dornevik.speedhive.activities.screens.practice.details.SortInfo
import com.dornevik.speedhive.models.eventresults.sessions.Classification
import com.dornevik.speedhive.models.eventresults.sessions.LapDetail
import com.dornevik.speedhive.models.eventresults.sessions.getDiffToP1
import com.dornevik.speedhive.models.eventresults.sessions.getGapAhead
import java.util.Locale

/**
 * Sorts the list in place. sortWith is stable, so rows with equal keys keep their earlier relative
 * order. Names are lowercased with Locale.ROOT, so case never affects their order and the result
 * does not depend on the device language.
 */
fun MutableList<Classification>.sort(isAscenting: Boolean, sortColumn: SortColumn) {
    if (size < 1) {
        return
    }
    val comparator: Comparator<Classification>
    if (sortColumn == SortColumn.Position) {
        comparator = if (isAscenting) {
            compareBy<Classification> { it.index }
        } else {
            compareByDescending<Classification> { it.index }
        }
    } else if (sortColumn == SortColumn.Name) {
        comparator = if (isAscenting) {
            compareBy<Classification> { it.name.lowercase(Locale.ROOT) }
        } else {
            compareByDescending<Classification> { it.name.lowercase(Locale.ROOT) }
        }
    } else if (sortColumn == SortColumn.BestTime) {
        comparator = if (isAscenting) {
            compareBy<Classification> { it.bestTime.timeToMilliseconds() }
        } else {
            compareByDescending<Classification> { it.bestTime.timeToMilliseconds() }
        }
    } else if (sortColumn == SortColumn.TotalTime) {
        comparator = if (isAscenting) {
            compareBy<Classification> { it.totalTime.timeToMilliseconds() }
        } else {
            compareByDescending<Classification> { it.totalTime.timeToMilliseconds() }
        }
    } else if (sortColumn == SortColumn.Diff) {
        comparator = if (isAscenting) {
            compareBy<Classification> { it.diffClass.timeDifference.timeToMilliseconds() }
        } else {
            compareByDescending<Classification> { it.diffClass.timeDifference.timeToMilliseconds() }
        }
    } else if (sortColumn == SortColumn.Points) {
        comparator = if (isAscenting) {
            compareBy<Classification> { it.totalPoints }
        } else {
            compareByDescending<Classification> { it.totalPoints }
        }
    } else {
        // Columns such as Lap or Speed have no meaning for classifications, so the list is left as
        // it was.
        return
    }

    sortWith(comparator)
}

/**
 * Called only from List<LapDetail>.sort below, after flipSorting has already updated the direction
 * and column. With compareBy a null key sorts before any value, and with compareByDescending it
 * sorts after all values. Laps missing a position or lap time therefore come first when ascending
 * and last when descending.
 */
private fun MutableList<LapDetail>.sortLaps(isAscenting: Boolean, column: SortColumn) {
    val comparator: Comparator<LapDetail>
    if (column == SortColumn.Lap) {
        comparator = if (isAscenting) {
            compareBy<LapDetail> { it.lap.lapNr }
        } else {
            compareByDescending<LapDetail> { it.lap.lapNr }
        }
    } else if (column == SortColumn.Position) {
        comparator = if (isAscenting) {
            compareBy<LapDetail> { it.lap?.fieldComparison?.position }
        } else {
            compareByDescending<LapDetail> { it.lap?.fieldComparison?.position }
        }
    } else if (column == SortColumn.LapTime) {
        comparator = if (isAscenting) {
            compareBy<LapDetail> { it.lap?.lapTime?.timeToMilliseconds() }
        } else {
            compareByDescending<LapDetail> { it.lap?.lapTime?.timeToMilliseconds() }
        }
    } else if (column == SortColumn.Diff) {
        comparator = if (isAscenting) {
            compareBy<LapDetail> { it.lap.diffWithBestLap.timeToMilliseconds() }
        } else {
            compareByDescending<LapDetail> { it.lap.diffWithBestLap.timeToMilliseconds() }
        }
    } else if (column == SortColumn.GapFront) {
        comparator = if (isAscenting) {
            compareBy<LapDetail> { it.getGapAhead().timeToMilliseconds() }
        } else {
            compareByDescending<LapDetail> { it.getGapAhead().timeToMilliseconds() }
        }
    } else if (column == SortColumn.DiffToP1) {
        comparator = if (isAscenting) {
            compareBy<LapDetail> { it.getDiffToP1().timeToMilliseconds() }
        } else {
            compareByDescending<LapDetail> { it.getDiffToP1().timeToMilliseconds() }
        }
    } else {
        return
    }

    sortWith(comparator)
}

/**
 * Sorts practice laps in place by the same stable rules as the other sort functions.
 */
fun MutableList<LapElement>.sortLapsPractice(isAscenting: Boolean, column: SortColumn) {
    val comparator: Comparator<LapElement>
    if (column == SortColumn.Position) {
        comparator = if (isAscenting) {
            compareBy<LapElement> { it.index }
        } else {
            compareByDescending<LapElement> { it.index }
        }
    } else if (column == SortColumn.LapTime) {
        comparator = if (isAscenting) {
            compareBy<LapElement> { it.lapTime?.timeToMilliseconds() }
        } else {
            compareByDescending<LapElement> { it.lapTime?.timeToMilliseconds() }
        }
    } else if (column == SortColumn.Speed) {
        comparator = if (isAscenting) {
            // Unparseable speeds become Float.MAX_VALUE. For example "12.5" sorts before a
            // non-numeric string when ascending and after it when descending.
            compareBy<LapElement> { it.speedKmH?.toFloatOrMax() }
        } else {
            compareByDescending<LapElement> { it.speedKmH?.toFloatOrMax() }
        }
    } else if (column == SortColumn.Diff) {
        comparator = if (isAscenting) {
            compareBy<LapElement> { it.diffPrevLap?.timeToMilliseconds() }
        } else {
            compareByDescending<LapElement> { it.diffPrevLap?.timeToMilliseconds() }
        }
    } else if (column == SortColumn.TotalTime) {
        comparator = if (isAscenting) {
            compareBy<LapElement> { it.sessionDuration?.timeToMilliseconds() }
        } else {
            compareByDescending<LapElement> { it.sessionDuration?.timeToMilliseconds() }
        }
    } else if (column is SortColumn.Section) {
        comparator = if (isAscenting) {
            compareBy<LapElement> {
                if (column.isSpeed) {
                    it.sections[column.index].toFloatOrMax()
                } else {
                    it.sections[column.index].timeToMilliseconds()
                }
            }
        } else {
            compareByDescending<LapElement> {
                if (column.isSpeed) {
                    it.sections[column.index].toFloatOrMax()
                } else {
                    it.sections[column.index].timeToMilliseconds()
                }
            }
        }
    } else {
        return
    }

    sortWith(comparator)
}

/**
 * Shows the header's sort state as an icon on its right. A column that is not the current sort
 * column gets the neutral unfold icon. The current column shows an up arrow when ascending and a
 * down arrow otherwise. Both SortInfo values must already be set, or the !! reads throw.
 */
fun TextView.setSortable(
    sortListener: OnSortListener,
    currentSortInfo: SortInfo,
    column: SortColumn
) {
    val sortColumn: SortColumn = currentSortInfo.sortColumn.value!!
    val isAscending: Boolean = currentSortInfo.isAscending.value!!

    setCompoundDrawablesWithIntrinsicBounds(
        0, 0, when {
            sortColumn != column -> {
                R.drawable.unfold_more_48px
            }

            isAscending -> {
                R.drawable.keyboard_arrow_up_48px
            }

            else -> {
                R.drawable.keyboard_arrow_down_48px
            }
        }, 0
    )

    // The same SortInfo object is changed and then passed to the listener, so the listener sees
    // the new column and direction.
    setOnClickListener {
        flipSorting(currentSortInfo, column)

        sortListener.onSort(currentSortInfo)
    }
}

/**
 * Unlike the in-place sorts, this leaves the receiver unchanged and returns a sorted copy. It
 * still changes sortInfo through flipSorting.
 */
fun List<LapDetail>.sort(clickedColumn: SortColumn, sortInfo: SortInfo): List<LapDetail> {
    // flip sorting
    flipSorting(sortInfo, clickedColumn)

    val laps: MutableList<LapDetail> = toMutableList()
    laps.sortLaps(sortInfo.isAscending.value!!, sortInfo.sortColumn.value!!)
    return laps.toList()
}

/**
 * Picking a new column always starts ascending. Picking the current column again reverses the
 * direction.
 */
private fun flipSorting(
    currentSortInfo: SortInfo,
    clickedColumn: SortColumn
) {
    if (currentSortInfo.sortColumn.value != clickedColumn) {
        currentSortInfo.sortColumn.value = clickedColumn
        currentSortInfo.isAscending.value = true
    } else {
        // Comparing with false maps true to false, false to true, and an unset (null) value to
        // false.
        currentSortInfo.isAscending.value = currentSortInfo.isAscending.value == false
    }
}

private fun String.toFloatOrMax(): Float {
    return toFloatOrNull() ?: Float.MAX_VALUE
}
