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
            // Day event with a placeholder date and a green flag.
            LiveEventItem(
                item = ListElement.LiveEventUiModel(
                    title = "name",
                    content = R.drawable.flag_green,
                    trackName = "track",
                    startDate = "date",
                    isDayEvent = true,
                ),
            )
            // Event that is not a day event, with a concrete date string.
            LiveEventItem(
                item = ListElement.LiveEventUiModel(
                    title = "name",
                    content = R.drawable.flag_green,
                    trackName = "track",
                    startDate = "13.07",
                    isDayEvent = false,
                ),
            )
            // Red flag in the dark theme, to check contrast.
            LiveEventItem(
                item = ListElement.LiveEventUiModel(
                    title = "name",
                    content = R.drawable.flag_red,
                    trackName = "track",
                    startDate = "date",
                    isDayEvent = true,
                    useDarkTheme = true,
                ),
            )
            // All defaults, showing the empty item.
            LiveEventItem(
                item = ListElement.LiveEventUiModel(),
            )
        }
    }
}
