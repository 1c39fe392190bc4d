/*
 * Compose building blocks for a practice session details screen: a lap table with a fixed
 * lap-number column beside a horizontally scrolling data area, expandable session and all-sessions
 * summary blocks, a live-session row, and sortable header cells. Header and lap rows line up
 * because every cell goes through DataCell's fixed size, and they scroll together when given the
 * same ScrollState, as SessionsTable does through SessionBlockState.scrollState. Expansion is read
 * from and written to SessionBlockState.expanded on click, and sort state is read from SortInfo's
 * two flows in SortIcon. Sorting itself is left to the onSort callback. Small helpers build
 * AnnotatedStrings that grey out labels or the trailing characters of times.
 */
package com.dornevik.speedhive.activities.screens.practice.details

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.UnfoldMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dornevik.speedhive.R
import com.dornevik.speedhive.models.practice.BestLap
import com.dornevik.speedhive.models.practice.DataAttributeType
import com.dornevik.speedhive.ui.theme.app_primary_black_dark
import com.dornevik.speedhive.ui.theme.blue
import com.dornevik.speedhive.ui.theme.lap_time_best_overall
import com.dornevik.speedhive.ui.theme.lap_time_best_personal
import com.dornevik.speedhive.ui.theme.list_view_divider
import com.dornevik.speedhive.ui.theme.secondary_gray
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.widgets.SpTextSecondary
import com.dornevik.speedhive.utils.extensions.SortColumn

/**
 * Shared cell sizes: scrollable cells are 120dp wide, the lap column 60dp, and every cell 40dp
 * tall, so header cells and row cells stay the same size and columns align.
 */
private val columnScrollableWidth: Dp = 120.dp
private val columnLapWidth: Dp = 60.dp
private val cellHeight: Dp = 40.dp

/**
 * Cell order here must match SessionTableHeader exactly: lap time, each section, speed, diff,
 * total, then data attributes. Otherwise values sit under the wrong titles. A null state falls
 * back to a row-local remembered scroll state, so that row scrolls on its own and not with the
 * header.
 */
@Composable
fun SessionLapRow(
    modifier: Modifier = Modifier,
    state: ScrollState?,
    lap: LapElement,
    highlighted: Boolean = false
) {

    // The translucent surface background gives the striping that SessionsTable asks for on every
    // even row index.
    val rowModifier = if (highlighted) {
        modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface.copy(alpha = 0.3f))
    } else {
        modifier.fillMaxWidth()
    }

    Row(modifier = rowModifier) {
        // Lap times that are a best get a colored marker and bold text
        val timeColor: Color? = if (lap.isOverallBest) {
            lap_time_best_overall
        } else if (lap.isPersonalBest) {
            lap_time_best_personal
        } else {
            null
        }
        Row(
            modifier = Modifier.border(width = Dp.Hairline, color = list_view_divider)
        ) { //fixed column
            DataCell(
                width = columnLapWidth,
                color = timeColor
            ) {
                // Only the lap-number cell gets the marker stripe, because DataCell paints its 4dp
                // stripe in the colour passed here.
                CellText(normalText(lap.nr.toString()))
            }
        }
        Row( //scrollable
            modifier = Modifier
                .border(width = Dp.Hairline, color = list_view_divider)
                .horizontalScroll(state ?: rememberScrollState()),
        ) {
            // A best lap time is drawn wholly in the marker colour and bold by CellText, without
            // the greyed tail. Other times go through textWithDigits.
            DataCell {
                if (timeColor != null) {
                    CellText(normalText(lap.lapTime), timeColor)
                } else {
                    CellText(textWithDigits(lap.lapTime))
                }
            }
            // One cell per section string, so a lap with more or fewer sections than the header
            // has shifts every later column.
            lap.sections.forEach {
                DataCell {
                    CellText(textWithDigits(it))
                }
            }
            DataCell {
                CellText(normalText(lap.speedKmH.toString()))
            }
            // A null diff goes to textWithDigits as null, which renders an empty cell.
            DataCell {
                CellText(
                    textWithDigits(if (lap.diffPrevLap != null) lap.diffPrevLap.toString() else null)
                )
            }
            DataCell {
                CellText(textWithDigits(lap.sessionDuration))
            }
            lap.dataAttributes.forEach {
                DataCell {
                    CellText(normalText(it))
                }
            }
        }
    }
}

/**
 * A fixed-size cell laid out as a 4dp marker stripe, a content box aligned to the end, and a 16dp
 * icon slot. The icon slot is reserved even when icon is null, so header cells with sort icons and
 * data cells without them keep identical widths. The content box gets the width minus 20dp: 100dp
 * for the default 120dp cell and 40dp for the 60dp lap column.
 */
@Composable
fun DataCell(
    modifier: Modifier = Modifier,
    icon: @Composable (() -> Unit)? = null,
    width: Dp = columnScrollableWidth,
    color: Color? = null,
    content: @Composable () -> Unit
) {
    Row(
        modifier = modifier
            .size(width, cellHeight),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no colour the stripe background is Color.Unspecified, but the 4dp still takes
        // space, keeping content aligned across marked and unmarked rows.
        Spacer(
            Modifier
                .fillMaxHeight()
                .width(4.dp)
                .background(color ?: Color.Unspecified)
        )
        Box(
            Modifier.weight(1f),
            contentAlignment = Alignment.CenterEnd
        ) {
            content()
        }
        Box(Modifier.width(16.dp), contentAlignment = Alignment.TopStart) {
            icon?.invoke()
        }
    }
}



/**
 * Throws IllegalArgumentException from requireNotNull when state is null. A click anywhere on the
 * row flips state.expanded. The arrow rotates to 0 degrees when expanded and 180 when collapsed,
 * so ExpandLess points up when open and down when closed.
 */
@Composable
fun SessionStats(session: SessionElement.SessionBlock, state: SessionBlockState?) {
    requireNotNull(state)
    val expanded by state.expanded.collectAsState()
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 0f else 180f,
        label = "rotation"
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { state.expanded.value = !expanded },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ExpandableSession needs this RowScope to give its FlowRow weight 6, leaving the icon's
        // weight 1 one seventh of the row width.
        ExpandableSession(scope = this, block = session, state = state)

        Icon(
            imageVector = Icons.Filled.ExpandLess,
            contentDescription = "expand/collapse",
            modifier = Modifier
                .rotate(rotation)
                .weight(1f),
            tint = MaterialTheme.colors.primary
        )
    }
}

/**
 * A clickable row with the session title in blue on the left and an uppercase live label on the
 * right. The weighted Spacer between them takes all remaining width, pushing the label to the end.
 */
@Composable
fun SessionLive(liveSession: SessionElement.SessionLive, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(modifier = Modifier.padding(8.dp)) {
            SessionTitle(nr = liveSession.nr, dateTimeStart = liveSession.dateTimeStart, color = blue)
        }
        Spacer(Modifier.weight(1f))
        Text(
            text = stringResource(id = R.string.live_watch).uppercase(),
            modifier = Modifier
                .background(blue)
                .defaultMinSize(60.dp, 20.dp)
                .padding(horizontal = 8.dp),
            color = app_primary_black_dark,
            style = MaterialTheme.typography.body2,
        )
    }
}

/**
 * The header mirrors SessionLapRow's cell order and uses the same DataCell sizes. The lap column
 * sorts by SortColumn.Position. Sort icons appear only when info is non-null. Data attribute
 * columns are plain DataCells with no click and no icon, but they still reserve the icon slot.
 */
@Composable
fun SessionTableHeader(
    state: SessionBlockState?,
    sections: List<SectionTitleDto> = listOf(),
    dataAttributes: List<DataAttributeType> = listOf(),
    info: SortInfo?,
    onSort: (SortColumn) -> Unit = {}
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colors.surface.copy(alpha = 0.5f))
    ) { //fixed column
        DataCell(
            modifier = Modifier.clickable {
                onSort(SortColumn.Position)
            },
            icon = { if (info != null) SortIcon(sortInfo = info, currentColumn = SortColumn.Position) },
            width = columnLapWidth
        ) { TableHeader("Lap") }
        // The header scrolls with the lap rows only when they are given the same
        // state.scrollState. A null state gives the header its own scroll position.
        Row( //scrollable
            modifier = Modifier.horizontalScroll(state?.scrollState ?: rememberScrollState()),
        ) {
            DataCellSortable(column = SortColumn.LapTime, info = info, onSort = onSort) {
                TableHeader(text = "Lap Time")
            }
            sections.forEach {
                // The section key carries both its index and its speed-trap flag, so onSort
                // receives enough to tell sections apart.
                DataCellSortable(column = SortColumn.Section(it.index, it.isSpeedTrap), info, onSort) {
                    TableHeader(it.visibleTitle)
                }
            }
            DataCellSortable(SortColumn.Speed, info, onSort) { TableHeader(text = "Spd") }
            DataCellSortable(SortColumn.Diff, info, onSort) { TableHeader(text = "Diff") }
            DataCellSortable(SortColumn.TotalTime, info, onSort) { TableHeader(text = "Total") }

            dataAttributes.forEach {
                DataCell {
                    TableHeader(text = stringResource(it.titleResId))
                }
            }
        }
    }
}

/**
 * One session's lap table: the sortable header above a row per lap, all sharing one horizontal
 * scroll state.
 */
@Composable
fun SessionsTable(laps: Map<Int, LapElement>, onSort: (SortColumn) -> Unit = {}) {
    // The scroll state is remembered, so the horizontal position survives recomposition even
    // though the holder object is built anew each time. The same scrollState goes to the header
    // and every row, which is what keeps their columns scrolling together.
    val state = SessionBlockState(scrollState = rememberScrollState())
    Column {
        // The header here gets no sections or data attributes and a fresh SortInfo, so only the
        // fixed columns have titles.
        SessionTableHeader(state, info = SortInfo(), onSort = onSort)
        // Rows follow the map's iteration order. Index 0, 2, 4 and so on are highlighted, giving
        // alternating stripes starting with the first row.
        laps.values.forEachIndexed { index, lap ->
            SessionLapRow(state = state.scrollState, lap = lap, highlighted = index % 2 == 0)
        }
    }
}

/**
 * A one-line title, ellipsized when too long, with a secondary-styled subtitle beneath it, both
 * start-aligned.
 */
@Composable
fun TopHeaderDoubled(title: String, subtitle: String) {
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // Name
        Text(
            text = title,
            color = MaterialTheme.colors.onBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h3,
        )

        // Description
        SpTextSecondary(
            text = subtitle
        )
    }
}

/**
 * Same expand and collapse mechanics as SessionStats, and it also fails when state is null.
 * Collapsed shows only the dated heading; expanded adds seven stat entries. With at most three
 * items per FlowRow line, the expanded eight items wrap into lines of 3, 3 and 2.
 */
@Composable
fun AllSessionsStatsBlock(stats: SessionElement.AllSessionsStats, state: SessionBlockState?) {
    requireNotNull(state)
    val expanded by state.expanded.collectAsState()
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 0f else 180f,
        label = "rotation"
    )
    val normalColor = MaterialTheme.colors.onSurface
    Surface(elevation = 2.dp) {
        Row(
            modifier = Modifier.clickable { state.expanded.value = !expanded },
            verticalAlignment = Alignment.CenterVertically
        ) {
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .animateContentSize()
                    .weight(6f),
                maxItemsInEachRow = 3,
            ) {
                Text(
                    text = stringResource(R.string.session_stats_template, stats.dateFormatted),
                    modifier = Modifier.padding(6.dp),
                    color = normalColor ,
                    style = MaterialTheme.typography.h4,
                )

                // This reads the flow again through collectAsState, not through the expanded
                // delegate above, but both track the same state and so always agree.
                if(state.expanded.collectAsState().value){
                    // Each value is prefixed with a space so the greyed label and its value do not
                    // run together.
                    SessionSectionText(stringResource(R.string.total_time), " " +stats.totalTime)
                    SessionSectionText(stringResource(R.string.total_laps_regular), " " +stats.totalLaps)
                    SessionSectionText(stringResource(R.string.best_lap_regular), " " +stats.bestLap)
                    SessionSectionText(stringResource(R.string.avg_lap), " " +stats.avgLap)
                    SessionSectionText(stringResource(R.string.median_lap), " " +stats.medianLap)
                    SessionSectionText(stringResource(R.string.best_speed_regular), " " +stringResource(id = R.string.speed_template_kmh, stats.bestSpeedKmH))
                    SessionSectionText(stringResource(R.string.avg_speed), " "+stringResource(id = R.string.speed_template_kmh, stats.avgSpeedKmH))
                }
            }

            Icon(
                imageVector = Icons.Filled.ExpandLess,
                contentDescription = "expand/collapse",
                modifier = Modifier
                    .rotate(rotation)
                    .weight(1f),
                tint = MaterialTheme.colors.primary
            )
        }
    }
}

/**
 * A non-null colour marks a best time: the text uses that colour and bold weight. Otherwise it
 * uses onSurface at normal weight. The text is limited to one line so it fits the fixed 40dp cell.
 */
@Composable
private fun CellText(string: AnnotatedString, color: Color? = null) {
    Text(
        text = string,
        modifier = Modifier.padding(4.dp),
        color = color ?: MaterialTheme.colors.onSurface,
        textAlign = TextAlign.Start,
        fontWeight = if(color != null) FontWeight.Bold else FontWeight.Normal,
        maxLines = 1
    )
}

/**
 * Collapsed, the FlowRow holds three items (the two texts from SessionTitle plus best lap),
 * filling one line of three. Expanded, it holds six and wraps into two lines. A null best lap
 * leaves only the leading space after the label.
 */
@Composable
private fun ExpandableSession(scope: RowScope, block: SessionElement.SessionBlock, state: SessionBlockState) {
    FlowRow(
        modifier = with(scope) {
            Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .animateContentSize()
                .weight(6f)
        },
        maxItemsInEachRow = 3,
    ) {
        SessionTitle(nr = block.nr, dateTimeStart = block.dateTimeStart)

        SessionSectionText(stringResource(R.string.best_lap_regular), " "+ block.bestLap?.nr?.toString().orEmpty())

        val expanded by state.expanded.collectAsState()
        if(expanded) {
            SessionSectionText(stringResource(R.string.avg_lap), " "+ block.aveLapDuration)
            SessionSectionText(stringResource(R.string.median_lap), " "+ block.medianLapDuration)
            // A null formatted speed is passed as an empty string into the speed template, not as
            // null.
            SessionSectionText(stringResource(R.string.best_speed_regular), " "+stringResource(id = R.string.speed_template_kmh, block.bestSpeedKmHFormatted.orEmpty()))
        }
    }
}

/**
 * A label-and-value pair as one Text: the label is greyed by partialGreyText, and the value takes
 * this Text's onSurface colour.
 */
@Composable
private fun SessionSectionText(label: String, value: String) {
    Text(
        text = partialGreyText(label, value),
        modifier = Modifier.padding(6.dp),
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.subtitle1,
    )
}

/**
 * Emits two sibling Texts with no container of its own, so they become separate items of whatever
 * layout calls it: FlowRow items in ExpandableSession and Row children in SessionLive.
 */
@Composable
fun SessionTitle(nr: Int, dateTimeStart: String?, color: Color = MaterialTheme.colors.onSurface) {
    Text(
        text = stringResource(R.string.session_template, nr),
        modifier = Modifier.padding(6.dp),
        color = color,
        style = MaterialTheme.typography.h4,
    )

    Text(
        text = dateTimeStart.toString(),
        modifier = Modifier.padding(6.dp),
        color = color,
        style = MaterialTheme.typography.h4
    )
}

/**
 * Header titles are grey, single line and ellipsized, since the cells have a fixed width.
 */
@Composable
fun TableHeader(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(4.dp),
        color = secondary_gray,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * Only the label span carries secondary_gray. The value has no span style and inherits the colour
 * of the Text that shows it.
 */
@Composable
private fun partialGreyText(label: String, value: String): AnnotatedString {
    return buildAnnotatedString {
        withStyle(style = SpanStyle(color = secondary_gray)) {
            append(label)
        }
        append(value)
    }
}

/**
 * Wraps the string with no styling, so the colour and weight come from CellText.
 */
@Composable
private fun normalText(s: String?): AnnotatedString {
    return buildAnnotatedString {
        append(s)
    }
}

/**
 * For a string containing a dot, the last two characters are greyed. For "12.3", length 4 splits
 * into "12" and ".3"; for "34.07", into "34." and "07". Null, empty or dot-free strings are shown
 * plain, with null becoming empty.
 */
@Composable
private fun textWithDigits(s: String?): AnnotatedString {
    return if (s != null && s.isNotEmpty() && s.contains(".")) {
        val digitsPart: String = s.substring(0, s.length - 2)
        val finalDigit: String = s.substring(s.length - 2)
        buildAnnotatedString {
            append(digitsPart)
            withStyle(style = SpanStyle(color = secondary_gray)) {
                append(finalDigit)
            }
        }
    } else buildAnnotatedString { append(s.orEmpty()) }
}

/**
 * A default-width cell whose click reports its own column to onSort. The sort icon is shown only
 * when info is non-null.
 */
@Composable
fun DataCellSortable(column: SortColumn, info: SortInfo?, onSort: (SortColumn) -> Unit = {}, content: @Composable () -> Unit) {
    DataCell(
        modifier = Modifier.clickable {
            onSort(column)
        },
        icon = { if (info != null) SortIcon(sortInfo = info, currentColumn = column) },
        content = content
    )
}

/**
 * The icon is chosen by comparing the currently sorted column from SortInfo with this cell's
 * column. A match shows an up arrow for ascending or a down arrow for descending; any other column
 * shows the neutral UnfoldMore icon. Collecting both flows makes the icon update when the sort
 * changes.
 */
@Composable
fun SortIcon(sortInfo: SortInfo, currentColumn: SortColumn) {
    val sortColumn = sortInfo.sortColumn.collectAsState().value
    val isAscending = sortInfo.isAscending.collectAsState().value
    val iconSort = when (sortColumn) {
        currentColumn -> {
            if (isAscending) Icons.Filled.KeyboardArrowUp
            else Icons.Filled.KeyboardArrowDown
        }
        else -> Icons.Filled.UnfoldMore
    }
    // A null contentDescription marks the icon as decorative, since the header text already names
    // the column.
    Icon(imageVector = iconSort, contentDescription = null, tint = MaterialTheme.colors.onBackground)
}

/**
 * Preview with a sample session block. A state is required, because SessionStats fails on null.
 */
@Preview
@Composable
fun SessionStatsPreview() {
    SpeedhiveMaterialTheme {
        SessionStats(
            session = SessionElement.SessionBlock(
                nr = 1,
                bestLap = BestLap().apply { nr = 1; duration = "12.0" },
                aveLapDuration = "14.0",
                medianLapDuration = "17.1",
                laps = listOf(),
                bestSpeedKmHFormatted = "43",
                dateTimeStart = "2024-12-12 12:13",
            ),
            state = SessionBlockState(scrollState = rememberScrollState())
        )
    }
}

/**
 * Preview of the live row with a click handler that does nothing.
 */
@Preview
@Composable
fun SessionStatsLivePreview() {
    SpeedhiveMaterialTheme {
        SessionLive(
            liveSession = SessionElement.SessionLive(
                nr = 1,
                dateTimeStart = "2024-01-01 12:32",
                activityId = 0L
            )
        ) {

        }
    }
}

/**
 * With a null state the header falls back to its own remembered scroll state, and no sections are
 * shown.
 */
@Preview
@Composable
fun SessionTableHeaderPreview() {
    SpeedhiveMaterialTheme {
        SessionTableHeader(null, info = SortInfo(), dataAttributes = listOf())
    }
}

@Preview
@Composable
fun SessionTablePreview() {
    // Three sample laps keyed by lap number; associateBy keeps insertion order, so rows appear as
    // laps 1, 2, 3.
    val laps = listOf(
        LapElement(index = 0, nr = 1, sections = listOf("12.0", "12.0", "12.0"), lapTime = "34.0", speedKmH = "43", diffPrevLap = "+7.7", sessionDuration = "10.2", dataAttributes = listOf()),
        LapElement(index = 1, nr = 2, sections = listOf("12.0", "12.0", "12.0"), lapTime = "34.0", speedKmH = "43", diffPrevLap = "+7.7", sessionDuration = "10.2", dataAttributes = listOf()),
        LapElement(index = 2, nr = 3, sections = listOf("12.0", "12.0", "12.0"), lapTime = "34.0", speedKmH = "43", diffPrevLap = "+7.7", sessionDuration = "10.2", dataAttributes = listOf()),
    ).associateBy { it.nr }
    SpeedhiveMaterialTheme {
        SessionsTable(laps = laps) {

        }
    }
}

/**
 * Previews a single row with a fresh ScrollState starting at position 0.
 */
@Preview
@Composable
fun SessionLapRowPreview() {
    SpeedhiveMaterialTheme {
        SessionLapRow(
            state = ScrollState(0),
            lap = LapElement(
                index = 0,
                nr = 1,
                sections = listOf("12.1", "12.2", "12.3"),
                lapTime = "34.0",
                speedKmH = "43",
                diffPrevLap = "+7.7",
                sessionDuration = "10.2",
                dataAttributes = listOf()
            )
        )
    }
}

/**
 * Previews the two-line header on a black background.
 */
@Preview(showBackground = true, backgroundColor = 0x000000)
@Composable
fun TopHeaderPreview() {
    SpeedhiveMaterialTheme {
        TopHeaderDoubled(title = "Test firm", subtitle = "Test track")
    }
}

/**
 * Shows one default-width cell with a header title and an empty icon slot.
 */
@Preview
@Composable
fun DataCellPreview() {
    SpeedhiveMaterialTheme {
        DataCell { TableHeader(text = "Lap Time") }
    }
}
