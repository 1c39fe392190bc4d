package com.dornevik.speedhive.activities.screens.livetiming

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.dornevik.speedhive.R

object `ComposableSingletons$LiveTimingComponentsKt` {

    /**
     * Shows the possible variants of the LiveEvent item
     */
    internal val `lambda$1207475639`: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Live event with a green flag; the live label takes the date's place.
            LiveEventItem(
                item = ListElement.LiveEventUiModel(
                    name = "name",
                    flag = R.drawable.flag_green,
                    trackName = "track",
                    date = "date",
                    isLive = true,
                ),
            )
            // Event that is not live, with a concrete date string.
            LiveEventItem(
                item = ListElement.LiveEventUiModel(
                    name = "name",
                    flag = R.drawable.flag_green,
                    trackName = "track",
                    date = "13.07",
                    isLive = false,
                ),
            )
            // Premium live event with a red flag.
            LiveEventItem(
                item = ListElement.LiveEventUiModel(
                    name = "name",
                    flag = R.drawable.flag_red,
                    trackName = "track",
                    date = "date",
                    isLive = true,
                    isPremium = true,
                ),
            )
            // All defaults, showing the empty item.
            LiveEventItem(
                item = ListElement.LiveEventUiModel(),
            )
        }
    }
}
