/*
 * Sample composables that stack track overview pieces in a column aligned to the top and start,
 * using fixed example data. The activity sample places a table header above two activity rows. The
 * header sample shows one filled header and one null header.
 */
package com.dornevik.speedhive.activities.screens.practice.trackoverview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.dornevik.speedhive.activities.screens.practice.TrackStatus
import com.dornevik.speedhive.models.eventresults.Country
import com.dornevik.speedhive.models.eventresults.Sport

@Composable
internal fun trackOverviewActivitySample() {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TableHeader()

        // Filled row that passes an explicit empty Modifier and hard-coded activity values.
        ActivityItem(
            Modifier,
            TrackOverviewElement.ActivityShortInfo(1L, "Some transponder","12/12/21","2:22")
        )

        // Row that relies entirely on ActivityItem's default arguments.
        ActivityItem()
    }
}

@Composable
internal fun trackOverviewHeaderSample() {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TrackOverviewHeader(
            TrackHeader(
                "location",
                TrackStatus.OFFLINE,
                Sport.STOCK_CAR,
                Country(
                    name = "Netherlands",
                    alpha2 = "nl"
                )
            )
        )

        // Passing null covers the header's nullable-parameter case.
        TrackOverviewHeader(
            null
        )
    }
}
