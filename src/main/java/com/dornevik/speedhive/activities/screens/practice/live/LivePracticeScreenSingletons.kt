/*
 * Provides a lazy-list item that is an empty Spacer padded by the current navigation bar insets.
 * Placed in a list, this makes the content scrollable clear of the system navigation bar.
 */
package com.dornevik.speedhive.activities.screens.practice.live

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val navigationBarsSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.padding(
            WindowInsets.navigationBars.asPaddingValues()
        )
    )
}
