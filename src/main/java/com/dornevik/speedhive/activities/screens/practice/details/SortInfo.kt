/*
 * Holds a lap table's sort column and direction as observable state flows, starting at Position
 * ascending.
 */
package com.dornevik.speedhive.activities.screens.practice.details

import com.dornevik.speedhive.utils.extensions.SortColumn
import kotlinx.coroutines.flow.MutableStateFlow

data class SortInfo(
    var sortColumn : MutableStateFlow<SortColumn> = MutableStateFlow(SortColumn.Position),
    var isAscending : MutableStateFlow<Boolean> = MutableStateFlow(true)
) {
    /**
     * Prints the flows' current values instead of the flow objects.
     */
    override fun toString(): String{
        return "SortInfo(sortColumn=${sortColumn.value}, isAscending=${isAscending.value})"
    }
}
