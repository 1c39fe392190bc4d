/*
 * Two fixed composable lambdas: a back-arrow icon and a spacer for the end of a lazy list.
 */
package com.dornevik.speedhive.activities.screens.practice.details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("unused")
object ComposableSingletonsPracticeDetailsScreen {
    /**
     * "back" is the icon's content description, which accessibility services read out.
     */
    val backIcon: @Composable () -> Unit = { Icon(Icons.Filled.ArrowBack, "back") }

    /**
     * Being a LazyItemScope extension, it runs only as lazy-list item content. Its padding equals
     * the navigation bar insets.
     */
    val navigationBarsSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.padding(WindowInsets.navigationBars.asPaddingValues()))
    }
}
