/*
 * Keeps a reusable lazy-list item that renders an empty EventItem followed by a 1 dp divider.
 */
package com.dornevik.speedhive.activities.screens.allevents

import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dornevik.speedhive.ui.theme.list_view_divider

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsAllEventsScreen {
    /**
     * The empty EventUiModel has shimmer set to true, so this is a placeholder row. The
     * LazyItemScope receiver lets it be passed as item content.
     */
    var dividerItem: @Composable LazyItemScope.() -> Unit = {
        EventItem(item = ListElement.EventUiModel())
        Divider(
            modifier = Modifier.height(1.dp),
            color = list_view_divider
        )
    }
}
