/*
 * Renders a lap-details table as a fixed left block (lap number and, optionally, position) beside
 * a horizontally scrollable right block (lap time, diff and, optionally, gap ahead and diff to
 * P1). LapDetailsTable holds all the state. One vertical ScrollState is shared by both content
 * columns so their rows move together, while a separate horizontal ScrollState moves only the
 * right block. Header cells in both blocks report a SortColumn, and the table sorts the caller's
 * list through the sort extension with one shared SortInfo. Both content columns then read the
 * stored result. The text helpers pick bold highlight or regular styling per lap, and the preview
 * functions render the table with an empty list.
 */
package com.dornevik.speedhive.ui.compatibility

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.practice.details.DataCell
import com.dornevik.speedhive.activities.screens.practice.details.DataCellSortable
import com.dornevik.speedhive.activities.screens.practice.details.SortIcon
import com.dornevik.speedhive.activities.screens.practice.details.SortInfo
import com.dornevik.speedhive.models.eventresults.sessions.LapDetail
import com.dornevik.speedhive.models.eventresults.sessions.getDiffToP1
import com.dornevik.speedhive.models.eventresults.sessions.getGapAhead
import com.dornevik.speedhive.models.eventresults.sessions.getHighlightColor
import com.dornevik.speedhive.models.eventresults.sessions.getLapTimesArrow
import com.dornevik.speedhive.models.eventresults.sessions.getPositionArrowIcon
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.classification_position_bg
import com.dornevik.speedhive.ui.theme.list_view_divider
import com.dornevik.speedhive.utils.extensions.SortColumn
import com.dornevik.speedhive.utils.extensions.sort

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Width of one fixed-block cell; the table doubles it when the position column is hidden.
 */
private val columnNonScrollableWidth = 60.dp
/**
 * Twice the fixed width, so 120.dp; DataCellOld uses it as its default cell width.
 */
internal val columnScrollableWidth = columnNonScrollableWidth * 2
/**
 * Row height, used in this file only by DataCellOld.
 */
private val cellHeight = 40.dp

@Composable
fun LapDetailsTable(
    lapList: List<LapDetail>,
    showPosition: Boolean,
    showGaps: Boolean
) {
    // Passed to both content columns, so scrolling either side moves the other side's rows by the
    // same amount and row i stays level on both sides.
    val verticalScrollState = rememberScrollState()
    // Drives only the right-hand Column, so the fixed block stays put while the data columns slide
    // under it.
    val horizontalScrollState = rememberScrollState()
    // Scope for the sort coroutines, launched from header click callbacks that are not themselves
    // suspending.
    val scope = rememberCoroutineScope()

    // Keyed on lapList, so a new lapList passed on recomposition is shown at once; a sort then
    // replaces it with the sorted copy of the current lapList.
    val lapDetailsState = remember(lapList) { mutableStateOf(lapList) }

    // Not keyed on lapList, so the chosen column and direction survive a new list while the list
    // itself resets. It starts on the Lap column.
    val sortInfo = remember { SortInfo(MutableStateFlow(SortColumn.Lap)) }
    // Collecting the flow makes this composable recompose when the direction changes; here the
    // value is only logged.
    val isAsc by sortInfo.isAscending.collectAsState()
    Timber.d("isAscending = $isAsc")

    // Scrolls the scrollable columns by 100px once, on first composition
    LaunchedEffect(Unit) {
        // The 100 is in pixels, not dp, so the visible distance differs between screen densities;
        // the tween lasts 1000 ms.
        horizontalScrollState.animateScrollBy(100f, tween(1000))
    }

    // Keeps the fixed block 120.dp wide either way: two 60.dp cells (lap, position) when
    // showPosition is true, or one 120.dp lap cell when false.
    val fixedColumnWidth = if (showPosition) columnNonScrollableWidth else columnNonScrollableWidth * 2

    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 2.dp elevation sets the fixed block apart from the columns scrolling beside it.
        Surface(color = Color.Unspecified, elevation = 2.dp) {
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                FixedHeaders(
                    width = fixedColumnWidth,
                    showPosition = showPosition,
                    sortInfo = sortInfo,
                    onSort = { sortColumn ->
                        scope.launch {
                            // Sorts the caller's lapList, not the list on screen, so each sort
                            // starts from the input order; direction handling is left to sort and
                            // the shared SortInfo.
                            lapDetailsState.value = lapList.sort(sortColumn, sortInfo)
                        }
                    })
                VerticallyScrollableContent(
                    state = verticalScrollState,
                    lapList = lapDetailsState.value,
                    width = fixedColumnWidth,
                    showPosition = showPosition,
                )
            }
        }

        // horizontalScroll lets this block be wider than the space left beside the fixed block.
        Column(
            modifier = Modifier
                .horizontalScroll(horizontalScrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ScrollableHeaders(
                showGaps = showGaps,
                sortInfo = sortInfo,
                onSort = { sortColumn ->
                    scope.launch {
                        // Same path as the fixed headers, so a sort from either header row updates
                        // the one lapDetailsState both sides read.
                        lapDetailsState.value = lapList.sort(sortColumn, sortInfo)
                    }
                }
            )
            // Gets the same vertical state and the same list as VerticallyScrollableContent;
            // giving either side a different list or state would misalign the rows.
            ScrollableContent(
                state = verticalScrollState,
                lapList = lapDetailsState.value,
                showPosition = showPosition,
                showGaps = showGaps
            )
        }
    }
}

/**
 * Header row for the fixed block; each cell is clickable and shows its sort icon. The position
 * header appears under the same showPosition flag as the position cells, and the default onSort
 * ignores clicks.
 */
@Composable
private fun FixedHeaders(
    width: Dp,
    showPosition: Boolean,
    sortInfo: SortInfo,
    onSort: (SortColumn) -> Unit = { _ -> }
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        DataCell(
            modifier = Modifier.clickable { onSort(SortColumn.Lap) },
            icon = { SortIcon(sortInfo, SortColumn.Lap) },
            width = width
        ) {
            Text(text = stringResource(id = R.string.lap))
        }
        if (showPosition) {
            DataCell(
                modifier = Modifier.clickable { onSort(SortColumn.Position) },
                icon = { SortIcon(sortInfo, SortColumn.Position) },
                width = width
            ) {
                Text(text = stringResource(id = R.string.position))
            }
        }
    }
}

/**
 * One row per lap in the fixed block, each with a hairline divider border.
 */
@Composable
private fun VerticallyScrollableContent(
    state: ScrollState,
    lapList: List<LapDetail>,
    width: Dp,
    showPosition: Boolean
) {
    Column(
        modifier = Modifier
            .verticalScroll(state),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        for (lapDetail in lapList) {
            Row(
                modifier = Modifier
                    .border(Dp.Hairline, list_view_divider),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The lap number cell takes the lap's highlight colour.
                DataCell(width = width, color = lapDetail.getHighlightColor()) {
                    // A null lap or lapNr yields null, which RegularText shows as an empty string.
                    RegularText(lapDetail.lap?.lapNr?.toString())
                }

                // Needs both the table flag and the lap's own flag; when the lap's flag is false,
                // that row has no position cell.
                if (showPosition && lapDetail.showPosition) {
                    DataCell(
                        width = width,
                        icon = { TrailingIcon(lapDetail.getPositionArrowIcon()) }
                    ) {
                        // Draws the position number centred in a 32.dp filled circle.
                        Box(
                            modifier = Modifier
                                .size(32.dp)
                                .background(classification_position_bg, CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            RegularText(lapDetail.lap?.fieldComparison?.position?.toString())
                        }
                    }
                }
            }
        }
    }
}

/**
 * Right-hand rows for the same laps in the same order, scrolled vertically by the shared state.
 */
@Composable
private fun ScrollableContent(
    state: ScrollState,
    lapList: List<LapDetail>,
    showPosition: Boolean,
    showGaps: Boolean
) {
    Column(
        modifier = Modifier
            .verticalScroll(state),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        for (lapDetail in lapList) {
            Row(
                modifier = Modifier
                    .border(Dp.Hairline, list_view_divider),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The trailing arrow comes from getLapTimesArrow, which receives showPosition.
                DataCell(icon = { TrailingIcon(lapDetail.getLapTimesArrow(showPosition)) }) {
                    ConditionalText(lapDetail, lapDetail.lap.lapTime)
                }

                // The diff to the best lap is styled by the same personal-best rule as the lap
                // time.
                DataCell {
                    ConditionalText(lapDetail, lapDetail.lap.diffWithBestLap)
                }

                // The gap cells follow the same showGaps flag as ScrollableHeaders, so headers and
                // cells keep the same column count.
                if (showGaps) {
                    DataCell {
                        RegularText(lapDetail.getGapAhead())
                    }

                    DataCell {
                        RegularText(lapDetail.getDiffToP1())
                    }
                }
            }
        }
    }
}

/**
 * The header order (lap time, diff, then the gap and diff to P1 pair) must match the cell order in
 * ScrollableContent, or headers sit over the wrong values.
 */
@Composable
private fun ScrollableHeaders(
    showGaps: Boolean,
    sortInfo: SortInfo,
    onSort: (SortColumn) -> Unit = { _ -> }
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        DataCellSortable(
            column = SortColumn.LapTime,
            info = sortInfo,
            onSort = onSort,
            content = { Text(text = stringResource(id = R.string.lap_time)) }
        )
        DataCellSortable(
            column = SortColumn.Diff,
            info = sortInfo,
            onSort = onSort,
            content = { Text(text = stringResource(id = R.string.diff)) }
        )
        if (showGaps) {
            DataCellSortable(
                column = SortColumn.GapFront,
                info = sortInfo,
                onSort = onSort,
                content = { Text(text = stringResource(id = R.string.gap)) }
            )
            DataCellSortable(
                column = SortColumn.DiffToP1,
                info = sortInfo,
                onSort = onSort,
                content = { Text(text = stringResource(id = R.string.diff_to_p1)) }
            )
        }
    }
}

/**
 * Fixed-size cell with a 4.dp colour bar at its left edge, then the content box, then an optional
 * 10.dp icon.
 */
@Deprecated("")
@Composable
private fun DataCellOld(
    @DrawableRes icon: Int? = null,
    width: Dp = columnScrollableWidth,
    modifier: Modifier = Modifier,
    barColor: Color = Color.Unspecified,
    content: @Composable () -> Unit
) {
    Row(
        modifier = Modifier
            .size(
                width = width,
                height = cellHeight
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxHeight()
                .width(4.dp)
                .background(barColor),
        )

        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            content()
        }

        // With a null icon, no image is drawn and the row ends after the content box.
        icon?.let {
            Image(
                painter = painterResource(icon),
                contentDescription = "arrow icon",
                modifier = Modifier
                    .padding(6.dp, vertical = 0.dp)
                    .size(10.dp),
                alignment = Alignment.Center
            )
        }
    }
}

/**
 * Draws a drawable with 2.dp horizontal padding, or nothing when icon is null; the position and
 * lap-time cells use it for their arrows.
 */
@Composable
fun TrailingIcon(@DrawableRes icon: Int?) {
    icon?.let {
        Image(
            painter = painterResource(icon),
            contentDescription = "arrow icon",
            modifier = Modifier.padding(2.dp, vertical = 0.dp),
            alignment = Alignment.Center
        )
    }
}

/**
 * Personal-best laps get bold text in the lap's highlight colour; every other lap gets regular
 * text.
 */
@Composable
private fun ConditionalText(lapDetail: LapDetail, text: String?) {
    if (lapDetail.isPersonalBest) {
        HighlightedText(color = lapDetail.getHighlightColor(), text = text)
    } else {
        RegularText(text = text)
    }
}

/**
 * Null text is shown as an empty string, kept to one centred line.
 */
@Composable
private fun HighlightedText(color: Color, text: String?) {
    Text(
        text = text ?: "",
        modifier = Modifier
            .padding(4.dp),
        color = color,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        maxLines = 1
    )
}

/**
 * Null shows as empty, in the theme's onBackground colour on a single centred line.
 */
@Composable
internal fun RegularText(text: String?) {
    Text(
        text = text ?: "",
        modifier = Modifier
            .padding(4.dp),
        color = MaterialTheme.colors.onBackground,
        textAlign = TextAlign.Center,
        maxLines = 1
    )
}

/*
    Previews
 */

@Composable
fun TitleCellPreview() {
    // Stacks the three arrow drawables on white to check how TrailingIcon draws them.
    SpeedhiveMaterialTheme {
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TrailingIcon(R.drawable.ic_arrow_up)
            TrailingIcon(R.drawable.ic_arrow_down)
            TrailingIcon(R.drawable.ic_arrow_left)
        }
    }
}

@Composable
fun TablePreview() {
    // The list is empty, so the table shows headers only.
    val lapDetailsState = remember { mutableStateOf(listOf<LapDetail>()) }
    val showPositionState = remember { mutableStateOf(false) }
    val showGapsState = remember { mutableStateOf(false) }

    SpeedhiveMaterialTheme {
        // With both flags false, only the Lap header (120.dp) and the lap time and diff headers
        // appear.
        LapDetailsTable(
            lapList = lapDetailsState.value,
            showPosition = showPositionState.value,
            showGaps = showGapsState.value
        )
    }
}

@Composable
fun TableWithPositionPreview() {
    // Both flags are true, so the Lap, Position and all four scrollable headers are shown, still
    // with no rows.
    val lapDetailsState = remember { mutableStateOf(listOf<LapDetail>()) }
    val showPositionState = remember { mutableStateOf(true) }
    val showGapsState = remember { mutableStateOf(true) }

    SpeedhiveMaterialTheme {
        LapDetailsTable(
            lapList = lapDetailsState.value,
            showPosition = showPositionState.value,
            showGaps = showGapsState.value
        )
    }
}
