/*
 * Holds a preview lambda that stacks four EventItem rows in a Column, covering the orange, blue,
 * unhighlighted-live and empty cases.
 */
package com.dornevik.speedhive.activities.screens.allevents

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dornevik.speedhive.ui.theme.blue
import com.dornevik.speedhive.ui.theme.orange

/**
 * A preview composable for the EventItem composable.
 */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsAllEventsComponents {
    /**
     * The lambda is created once in the singleton object and shared by every caller.
     */
    var eventItemsPreview: @Composable () -> Unit = {
        Column {
            // An orange indicator with a short name gives the highlighted-event case.
            EventItem(
                item = ListElement.EventUiModel(
                    name = "Test Kart Event",
                    indicatorColor = orange,
                    secondaryText = "Italy",
                    date = "30 May"
                )
            )
            // A blue indicator with a long title gives the highlighted-practice colour.
            EventItem(
                item = ListElement.EventUiModel(
                    name = "Test Kart Event #2 long long title with new line",
                    indicatorColor = blue,
                    secondaryText = "Italy",
                    date = "30 May"
                )
            )
            // Color.Unspecified is non-null, so this live row still has shimmer set to false.
            EventItem(
                item = ListElement.EventUiModel(
                    name = "Test Kart Event #3 long long title with new line",
                    indicatorColor = Color.Unspecified,
                    secondaryText = "Italy",
                    date = "30 May",
                    isLive = true
                )
            )
            // Every field defaults to null, so shimmer is true, covering the placeholder case.
            EventItem(
                item = ListElement.EventUiModel()
            )
        }
    }
}
