package com.dornevik.speedhive.ui.widgets

import androidx.compose.runtime.Composable
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme

/**
 * The layer that covers the current activity while a sign-in is in progress: the blocking
 * progress ring, which takes every touch until the layer is removed again
 * (removeLoadingViewOnSignin).
 */
@Composable
fun SignInProgress() {
    SpeedhiveMaterialTheme {
        BlockingCircularProgress()
    }
}
