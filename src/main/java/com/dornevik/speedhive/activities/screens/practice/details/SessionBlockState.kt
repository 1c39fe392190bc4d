/*
 * UI state for one session block: its expansion flag, which starts collapsed, and its scroll
 * state.
 */
package com.dornevik.speedhive.activities.screens.practice.details

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.flow.MutableStateFlow

data class SessionBlockState(
    val expanded: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val scrollState: ScrollState,
)
