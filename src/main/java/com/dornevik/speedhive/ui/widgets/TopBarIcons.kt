package com.dornevik.speedhive.ui.widgets

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

/** The back arrow of a top bar on the dark theme, tinted with onBackground. */
@Suppress("DEPRECATION")
@Composable
fun TopBarBackIcon_Dark() {
    Icon(Icons.Filled.ArrowBack, "back", tint = MaterialTheme.colors.onBackground)
}
