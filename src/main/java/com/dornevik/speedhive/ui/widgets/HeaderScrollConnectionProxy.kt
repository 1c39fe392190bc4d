/*
 * Collapses and expands a header as a lazy list is scrolled, keeping its pixel height between
 * minHeight and maxHeight. Each pre-scroll delta is added to that height, then updateValues
 * publishes the height in Dp and a 0-to-1 expanded fraction through two state flows.
 */
package com.dornevik.speedhive.ui.widgets

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class HeaderScrollConnectionProxy(
    private val density: Density,
    private val listState: LazyListState,
    private val minHeight: Dp = AppBarHeight,
    private val maxHeight: Dp = 250.dp,
    private val savedHeight: Float? = null
) : NestedScrollConnection, ICollapsingHeaderProxy {

    private val _sizeDpFlow = MutableStateFlow(maxHeight)
    private val _expandedFractionFlow = MutableStateFlow(1.0f)

    override val sizeDpStateFlow: StateFlow<Dp> = _sizeDpFlow.asStateFlow()
    override val expandedFractionStateFlow: StateFlow<Float> = _expandedFractionFlow.asStateFlow()

    private var minHeightPx = with(density) { minHeight.roundToPx() }.toFloat()
    private var maxHeightPx = with(density) { maxHeight.roundToPx() }.toFloat()

    // Define this initially to the saved height or maxHeightPx.
    var currentHeightPx = savedHeight ?: maxHeightPx
        private set

    /**
     * This runs after currentHeightPx is set, so the flows show a saved height instead of their
     * maxHeight and 1.0 starting values.
     */
    init {
        updateValues()
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // The header is only resized while one of the first five items is the first visible one.
        if (listState.firstVisibleItemIndex < 5) {
            // Dragging up gives a negative y and shrinks the header. Returning Offset.Zero
            // consumes nothing, so the list still scrolls by the full amount.
            currentHeightPx = (currentHeightPx + available.y).coerceIn(minHeightPx, maxHeightPx)
            updateValues()
        }
        return Offset.Zero
    }

    private fun updateValues() {
        // For example, with min 100px, max 500px and current 300px, the fraction is 200 / 400 =
        // 0.5.
        val expandedFraction = (currentHeightPx - minHeightPx) / (maxHeightPx - minHeightPx)
        _sizeDpFlow.value = with(density) { currentHeightPx.toDp() }
        _expandedFractionFlow.value = expandedFraction
    }
}
