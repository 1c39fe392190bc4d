/*
 * Holds a lap list, a column and sort info; each sortAndUpdate call puts that list, sorted by that
 * column, into the Compose state, replacing whatever order the state held.
 */
package com.dornevik.speedhive.ui.compatibility

import androidx.compose.runtime.MutableState
import com.dornevik.speedhive.activities.screens.practice.details.SortInfo
import com.dornevik.speedhive.models.eventresults.sessions.LapDetail
import com.dornevik.speedhive.utils.extensions.SortColumn
import com.dornevik.speedhive.utils.extensions.sort

internal class LapDetailsTableScrollableHeadersSort(
    private val lapList: List<LapDetail>,
    private val column: SortColumn,
    private val sortInfo: SortInfo,
    private val currentListState: MutableState<List<LapDetail>>
) {
    fun sortAndUpdate() {
        currentListState.value = lapList.sort(column, sortInfo)
    }
}
