/*
 * Builds the live practice screen's top bar and its lap dashboard as Compose UI from
 * ready-formatted header and dashboard values. The dashboard has two rows split 0.3/0.4/0.3 by
 * weight, separated by 1dp dividers. Each row's height is set by IntrinsicSize.Min, so the
 * dividers, which fill max height, stretch only to the tallest cell. Voice output state belongs to
 * the caller: the dashboard only draws ttsOn and reports taps through onTtsClick. The previews
 * render both pieces with sample data inside SpeedhiveMaterialTheme.
 */
package com.dornevik.speedhive.activities.screens.practice.live

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.practice.details.TopHeaderDoubled
import com.dornevik.speedhive.models.practice.LapStatus
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.lap_time_best_overall
import com.dornevik.speedhive.ui.theme.lap_time_best_personal
import com.dornevik.speedhive.ui.theme.list_view_divider
import com.dornevik.speedhive.ui.theme.secondary_gray
import com.dornevik.speedhive.ui.widgets.AutoSizeText

/**
 * Builds the title by putting "sessionId: date" into the session_template string. For example,
 * sessionId "1" and date "May 1, 2022" give "1: May 1, 2022" inside that template, with the
 * subtitle on a second line. The back button and logo show in every case.
 */
@Composable
fun LiveSessionTopBar(modifier: Modifier = Modifier, header: LivePracticeHeader, onBackClick: () -> Unit) {
	TopAppBar(
		modifier = modifier,
		title = {
			if(header.sessionId.isNotEmpty())
				TopHeaderDoubled(
					stringResource(R.string.session_template, "${header.sessionId}: ${header.date}"),
					header.subtitle
				)

		},
		navigationIcon = {
			IconButton(onClick = onBackClick) {
				Icon(Icons.Default.ArrowBack, contentDescription = null)
			}
		},
		actions = {
			Image(painter = painterResource(R.drawable.sh_logo), contentDescription = null, Modifier.padding(6.dp))
		},
		backgroundColor = MaterialTheme.colors.surface
	)

}

@Preview
@Composable
fun LiveSessionBlockPreview() {
	val header = LivePracticeHeader(
		sessionId = "1",
		date = "May 1, 2022",
		subtitle = "Subtitle",
	)
	SpeedhiveMaterialTheme {
		LiveSessionTopBar(header = header, onBackClick = {})
	}
}

@Composable
fun LiveDashboardComposable(dashboard: LiveDashboard, ttsOn: Boolean, onTtsClick: () -> Unit) {
	Column {
		// IntrinsicSize.Min gives the row the natural height of its tallest cell, so the
		// VerticalDivider calls fill that height and nothing more.
		Row(modifier = Modifier
			.fillMaxWidth()
			.background(MaterialTheme.colors.surface)
			.height(IntrinsicSize.Min)) {
			// The weights are applied after the two 1dp dividers take their width. On a 360dp
			// screen the three columns get about 107.4, 143.2 and 107.4dp.
			Column(modifier = Modifier
				.weight(0.3f)
				.padding(horizontal = 6.dp, vertical = 2.dp)) {
				DashboarLabel(text = stringResource(R.string.lap_times_header_lap))
				Text(
					dashboard.lapNr,
					color = MaterialTheme.colors.onBackground,
					maxLines = 1,
					style = MaterialTheme.typography.h1.copy(fontSize = 36.sp)
				)
			}
			VerticalDivider()
			// The fixed 70dp height bounds the fillMaxHeight lap time text. Through the intrinsic
			// measurement, it also sets the first row's minimum height.
			Column(
				modifier =
				Modifier
					.weight(0.4f)
					.height(70.dp)
					.padding(horizontal = 6.dp, vertical = 2.dp))
			{
				DashboarLabel(text = stringResource(R.string.lap_times_header_lap_time))
				ConstraintLayout {
					val (lapTime, trend) = createRefs()
					// REFERENCE_BEST takes the overall-best colour and PERSONAL_BEST the
					// personal-best colour. Every other status uses the theme's onBackground
					// colour.
					val textColor = when (dashboard.lapStatus) {
						LapStatus.REFERENCE_BEST -> lap_time_best_overall
						LapStatus.PERSONAL_BEST -> lap_time_best_personal
						else -> MaterialTheme.colors.onBackground
					}

					// The lap time runs from the parent's start to the trend icon's start, so the
					// icon keeps its place at the end.
					AutoSizeText(
						dashboard.lapTime,
						modifier = Modifier
							.fillMaxHeight()
							.constrainAs(lapTime) {
								start.linkTo(parent.start)
								end.linkTo(trend.start)
							},
						color = textColor,
						style = MaterialTheme.typography.h1.copy(fontSize = 36.sp),
						contentAlignment = Alignment.CenterStart,
						maxLines = 1
					)
					// The trend icon is drawn only when the indicator has a non-null image
					// resource. Linking its top and bottom to the lap time's edges centres it
					// vertically on the text.
					dashboard.changeIndicator.imageResId?.let {
						Image(
							painter = painterResource(it),
							contentDescription = "indicator",
							modifier = Modifier
								.size(10.dp)
								.constrainAs(trend) {
									start.linkTo(lapTime.end)
									end.linkTo(parent.end)
									top.linkTo(lapTime.top)
									bottom.linkTo(lapTime.bottom)
								})
					}

				}
			}
			VerticalDivider()
			// clickable comes before padding, so the whole full-height column, padding included,
			// responds to taps.
			Column(modifier = Modifier
				.weight(0.3f)
				.fillMaxHeight()
				.clickable { onTtsClick.invoke() }
				.padding(horizontal = 6.dp, vertical = 2.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
				// The icon follows ttsOn and is tinted with the primary colour, whichever drawable
				// is picked.
				val tts = if (ttsOn) R.drawable.baseline_record_voice_over_24 else R.drawable.baseline_voice_over_off_24
				Image(painter = painterResource(id = tts ), contentDescription = "tts button", modifier = Modifier.size(32.dp), colorFilter = ColorFilter.tint(
					MaterialTheme.colors.primary))
			}
		}
		Row(
			verticalAlignment = Alignment.Top,
			modifier = Modifier
				.fillMaxWidth()
				.background(MaterialTheme.colors.background)
				.height(IntrinsicSize.Min),
			horizontalArrangement = Arrangement.SpaceEvenly
		) {
			// The three lower cells use the same weights as the upper row, so their columns line
			// up under the lap, lap time and voice columns.
			RegularDashboardCell(this, stringResource(R.string.lap_times_header_best_lap), dashboard.bestLap, 0.3f)
			VerticalDivider()
			RegularDashboardCell(this, stringResource(R.string.lap_times_header_diff_best_lap), dashboard.diffToBestLap, 0.4f)
			VerticalDivider()
			// The last_lap header is paired with diffToLastLap as its value.
			RegularDashboardCell(this, stringResource(R.string.lap_times_header_last_lap), dashboard.diffToLastLap, 0.3f)
		}
	}

}

/**
 * RowScope is passed in explicitly because weight is only available in that scope, and with(scope)
 * builds the weighted modifier.
 */
@Composable
private fun RegularDashboardCell(scope: RowScope, dashboardHeader: String, dashboardValue: String, weigth: Float) {
	Column(modifier = with(scope) { Modifier.weight(weigth) }
		.padding(6.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
		DashboarLabel(text = dashboardHeader)
		Text(dashboardValue, color = MaterialTheme.colors.onBackground, maxLines = 1, style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold))

	}
}

@Preview
@Composable
fun LiveDashboardPreview() {
	// REFERENCE_BEST shows the lap time in the overall-best colour, and ChangeIndicator.Up shows
	// the trend icon. Passing false renders the voice-off drawable.
	val dashboard = LiveDashboard(
		lapNr = "87",
		lapTime = "1:47.212",
		changeIndicator = ChangeIndicator.Up,
		bestLap = "86",
		diffToBestLap = " + 0:00.123",
		diffToLastLap = "0:00.234",
		lapStatus = LapStatus.REFERENCE_BEST
	)
	SpeedhiveMaterialTheme {
		LiveDashboardComposable(dashboard, false, {})
	}
}

/**
 * Fills the height its parent allows, so it needs a parent with bounded or intrinsic height, as
 * both dashboard rows have.
 */
@Composable
private fun VerticalDivider() {
	Divider(
		modifier = Modifier
			.width(1.dp)
			.fillMaxHeight(), color = list_view_divider)
}

/**
 * Draws the small 12sp secondary_gray label placed above each dashboard value.
 */
@Composable
private fun DashboarLabel(modifier: Modifier = Modifier, text: String) {
	Text(text, modifier = modifier, color = secondary_gray, style = MaterialTheme.typography.body2.copy(fontSize = 12.sp))
}
