package com.dornevik.speedhive.ui.widgets

import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.StateFlow

/**
 * What [SpCollapsingHeader] reads: its current height and how far it is expanded (1 = fully
 * expanded, 0 = collapsed).
 */
interface ICollapsingHeaderProxy {
    val sizeDpStateFlow: StateFlow<Dp>
    val expandedFractionStateFlow: StateFlow<Float>
}
