package com.dornevik.speedhive.activities.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * List item that displays the given [shimmeringContent] in the item's scope.
 */
internal class PaginationShimmerItem(
    private val shimmeringContent: @Composable (LazyItemScope.() -> Unit),
) {

    @Composable
    operator fun invoke(items: LazyItemScope) {
        with(items) {
            // The lambda has LazyItemScope as its receiver, so the item scope is passed explicitly
            // as its receiver argument.
            shimmeringContent(this)
        }
    }

}
