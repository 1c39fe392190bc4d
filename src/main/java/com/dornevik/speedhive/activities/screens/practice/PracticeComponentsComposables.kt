/*
 * Holds composable lambdas that render fixed sample layouts of practice UI pieces: a row of track
 * filters, a column of track icons, and a column of practice list items. Each lambda takes no
 * input and builds its content from hard-coded values. Because each one is typed as a @Composable
 * () -> Unit, it can be passed wherever such content is expected. The three dot-content lambdas
 * emit nothing.
 */
package com.dornevik.speedhive.activities.screens.practice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object PracticeComponentsComposables {

	val filterRow = @Composable {
		Row(
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.Top,
		) {
			// The same status appears twice, side by side.
			TrackFilter(trackStatus = TrackStatus.ALL_TRACKS)
			TrackFilter(trackStatus = TrackStatus.ALL_TRACKS)
			TrackFilter(trackStatus = TrackStatus.OFFLINE)
		}
	}

	val trackIconColumn = @Composable {
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			TrackIcon(status = TrackStatus.ALL_TRACKS, modifier = Modifier.size(22.dp))
			TrackIcon(status = TrackStatus.OFFLINE, modifier = Modifier.size(22.dp))
			TrackIcon(status = TrackStatus.ONLINE, modifier = Modifier.size(22.dp))
			TrackIcon(status = TrackStatus.ACTIVE, modifier = Modifier.size(22.dp))
		}
	}

	val practiceItemColumn = @Composable {
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			// The first four items share the same name and country and differ only in trackStatus:
			// ONLINE, OFFLINE, ALL_TRACKS and ACTIVE, in that order.
			PracticeItem(
				PracticeListElement.PracticeItemUi(
					locationName = "Circuit Zandvoort",
					country = "Netherlands",
					trackStatus = TrackStatus.ONLINE,
				)
			)
			PracticeItem(
				PracticeListElement.PracticeItemUi(
					locationName = "Circuit Zandvoort",
					country = "Netherlands",
					trackStatus = TrackStatus.OFFLINE,
				)
			)
			PracticeItem(
				PracticeListElement.PracticeItemUi(
					locationName = "Circuit Zandvoort",
					country = "Netherlands",
					trackStatus = TrackStatus.ALL_TRACKS,
				)
			)
			PracticeItem(
				PracticeListElement.PracticeItemUi(
					locationName = "Circuit Zandvoort",
					country = "Netherlands",
					trackStatus = TrackStatus.ACTIVE,
				)
			)
			// Default arguments leave locationName and country null, so this item's shimmer flag
			// is true and it renders as the loading placeholder case.
			PracticeItem(PracticeListElement.PracticeItemUi())
		}
	}

	val activeDotContent = @Composable {
	}
	val offlineDotContent = @Composable {
	}
	val onlineDotContent = @Composable {
	}
}
