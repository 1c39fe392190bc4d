/*
 * Sorts a held list of lap details by one column and sort info, and writes the result into a
 * Compose mutable state so readers of that state recompose.
 */
package com.dornevik.speedhive.ui.compatibility

import androidx.compose.runtime.MutableState
import com.dornevik.speedhive.activities.screens.practice.details.SortInfo
import com.dornevik.speedhive.models.eventresults.sessions.LapDetail
import com.dornevik.speedhive.utils.extensions.SortColumn
import com.dornevik.speedhive.utils.extensions.sort

internal class LapDetailsTableFixedHeadersSort(
    private val lapList: List<LapDetail>,
    private val column: SortColumn,
    private val sortInfo: SortInfo,
    private val currentListState: MutableState<List<LapDetail>>
) {

    fun sortAndUpdate() {
        // Each call sorts the original lapList, not the current state value, so repeated calls do
        // not stack.
        currentListState.value = lapList.sort(column, sortInfo)
    }
}
