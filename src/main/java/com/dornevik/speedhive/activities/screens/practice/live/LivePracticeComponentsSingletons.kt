/*
 * Defines reusable composable lambdas for the live timing screen: a back-arrow icon, a title label
 * for a top bar row, and two preview layouts. The previews build sample header and dashboard
 * values and pass them to LiveSessionTopBar and LiveDashboardComposable, stacking the results
 * top-aligned in a Column.
 */
package com.dornevik.speedhive.activities.screens.practice.live

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dornevik.speedhive.R
import com.dornevik.speedhive.models.practice.LapStatus
import com.dornevik.speedhive.ui.theme.app_primary_black_dark
import com.dornevik.speedhive.ui.theme.blue

/**
 * The "back" string is the icon's content description, read by accessibility services rather than
 * drawn on screen.
 */
internal val backIcon = @Composable { Icon(Icons.Filled.ArrowBack, "back") }


/**
 * The RowScope receiver is what makes align() available, so this lambda can only be invoked inside
 * a row and centers the label vertically within it.
 */
internal val topAppBarTitle: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.live_timing_label),
        modifier = Modifier
            .background(blue)
            .defaultMinSize(minWidth = 60.dp, minHeight = 20.dp)
            .align(Alignment.CenterVertically)
            .padding(horizontal = 8.dp),
        color = app_primary_black_dark,
        style = MaterialTheme.typography.body2,
    )
}

internal val liveSessionTopBarPreview = @Composable {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val header =
            LivePracticeHeader("2", "16:59", "TR-73861 Tom")
        LiveSessionTopBar(header = header, onBackClick = {})
    }
}

internal val liveDashboardsPreview = @Composable {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // diffToBestLap is not given and keeps its "-" default, while diffToLastLap carries a
        // negative value.
        val dashboard = LiveDashboard(
            lapNr = "4",
            lapTime = "6.611",
            lapStatus = LapStatus.REFERENCE_BEST,
            changeIndicator = ChangeIndicator.Up,
            bestLap = "6.611",
            diffToLastLap = "-27.381",
        )
        // The trailing empty lambda makes the callback a no-op in the preview.
        LiveDashboardComposable(dashboard = dashboard, true) {}
        // This sample differs from the first only in lapTime, which here is a longer clock-style
        // string in place of a short seconds value.
        val dashboard1 = LiveDashboard(
            lapNr = "4",
            lapTime = "12:24:06.611",
            lapStatus = LapStatus.REFERENCE_BEST,
            changeIndicator = ChangeIndicator.Up,
            bestLap = "6.611",
            diffToLastLap = "-27.381",
        )
        LiveDashboardComposable(dashboard = dashboard1, true) {}
    }
}
