/*
 * Keeps ready-made composable lambdas as fields of a singleton, so each lambda is built once when
 * the object is first used and the same instance is reused after that. Several fields draw one
 * TableHeader from a string resource. The others compose session widgets such as SessionStats,
 * SessionLive, the table header with a lap row, SortIcon and the data cells, all with fixed sample
 * values.
 */
package com.dornevik.speedhive.activities.screens.practice.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.dornevik.speedhive.R
import com.dornevik.speedhive.utils.extensions.SortColumn

@Suppress("unused")
object ComposableSingletonsPracticeDetailsComponents {
    val `lambda-1`: @Composable () -> Unit = { TableHeader(text = stringResource(R.string.lap)) }

    val `lambda-2`: @Composable () -> Unit = { TableHeader(text = stringResource(R.string.lap_time)) }

    /**
     * The R.string.speed text is passed as the format argument of R.string.speed_template_kmh, so
     * the header shows the template filled in with the speed label.
     */
    val `lambda-3`: @Composable () -> Unit = { TableHeader(text = stringResource(id = R.string.speed_template_kmh, stringResource(
        R.string.speed
    ))) }

    val `lambda-4`: @Composable () -> Unit = { TableHeader(text = stringResource(R.string.diff)) }

    val `lambda-5`: @Composable () -> Unit = { TableHeader(text = stringResource(R.string.total_time)) }

    val `lambda-6`: @Composable () -> Unit = {
        Column {
            // This sample block has an empty lap list and null as its third argument. Its scroll
            // state comes from rememberScrollState, so it is kept across recompositions at this
            // call site.
            SessionStats(session = SessionElement
                .SessionBlock(sessionId = 1, sessionDisplayDate = "4:21PM", null, bestLap = "2:10", averageLap = "2:11", laps = ArrayList()), state = SessionBlockState(scrollState = rememberScrollState()))
        }
    }

    val `lambda-7`: @Composable () -> Unit = {
        Column {
            SessionLive(SessionElement.SessionLive(1, "4:21PM", 0), onRestart = { })
        }
    }

    val `lambda-8`: @Composable () -> Unit = {
        Column {
            // One state object feeds both the header and the row below it, so they share the same
            // scroll state.
            val state = SessionBlockState(scrollState = rememberScrollState())
            SessionTableHeader(state = state, sortInfo = SortInfo())
            SessionLapRow(scrollState = state.scrollState, lap = LapElement(
                index = 1, nr = 1, sessionDuration = "20:20", lapTime = "10:00", speedKmH = "90"))
        }
    }

    val `lambda-9`: @Composable () -> Unit = {
        SessionTableHeader(state = SessionBlockState(scrollState = rememberScrollState()), sortInfo = SortInfo())
    }

    /**
     * Unlike the combined sample above, this lap row is given no scroll state.
     */
    val `lambda-10`: @Composable () -> Unit = {
        SessionLapRow(scrollState = null, lap = LapElement(index = 1, nr = 1, sessionDuration = "20:20", lapTime = "10:00", speedKmH = "90"))
    }

    val `lambda-11`: @Composable () -> Unit = {
        TopHeaderDoubled("Title", "Subtitle long")
    }

    val `lambda-12`: @Composable () -> Unit = {
        SortIcon(SortInfo(), SortColumn.Position)
    }

    val `lambda-13`: @Composable () -> Unit = {
        TableHeader(text = stringResource(R.string.lap))

    }

    val `lambda-14`: @Composable () -> Unit = {
        SortIcon(SortInfo(), SortColumn.Diff)
    }

    val `lambda-15`: @Composable () -> Unit = {
        TableHeader(text = stringResource(R.string.diff))
    }

    val `lambda-16`: @Composable () -> Unit = {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The lap cell uses columnLapWidth and the diff cell uses columnScrollableWidth. Each
            // cell pairs a header with the SortIcon for its own column.
            DataCell(
                content = { SortIcon(SortInfo(), SortColumn.Position) },
                width = columnLapWidth,
                headerContent = { TableHeader(text = stringResource(R.string.lap)) }
            )
            DataCell(
                content = { SortIcon(SortInfo(), SortColumn.Diff) },
                width = columnScrollableWidth,
                headerContent = { TableHeader(text = stringResource(R.string.diff)) }
            )
            SortIcon(SortInfo(), SortColumn.Position)
            // The sortable cell has a null width, the diff column as its sort key, and a sort
            // callback that does nothing.
            DataCellSortable(
                sortColumn = SortColumn.Diff,
                width = null,
                onSort = { },
                headerContent = { TableHeader(text = stringResource(R.string.diff)) }
            )
        }
    }

    val `lambda-17`: @Composable () -> Unit = {
        TableHeader(text = stringResource(R.string.diff))
    }

}
