package com.dornevik.speedhive.activities.screens

import androidx.annotation.StringRes
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dornevik.speedhive.viewmodels.AbstractPaginatedViewModel

/**
 * Footer item of the paginated list; renders [DefaultFooterContent] for the given
 * [screenState], which is expected to be a `ScreenState.Success`.
 */
internal class PaginationLazyColumnFooter<T>(
    private val screenState: ScreenState<List<T>>,
    private val viewModel: AbstractPaginatedViewModel<T>,
    @StringRes private val endOfListStringRes: Int,
) {

    @Composable
    operator fun invoke(items: LazyItemScope) {
        with(items) {
            // The cast throws ClassCastException for any state other than ScreenState.Success.
            // Only build this footer once the list is in the success state. The cast is evaluated
            // each time this composes.
            DefaultFooterContent(
                screenState = screenState as ScreenState.Success<List<T>>,
                viewModel = viewModel,
                endOfListStringRes = endOfListStringRes
            )
        }
    }

}
