/*
 * Sorts a list of font sizes into VALID or INVALID, and a composable getter caches that result for
 * a wrapped list; neither getter ever returns UNKNOWN.
 */
package com.dornevik.speedhive.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.TextUnit
import com.dornevik.speedhive.utils.extensions.ImmutableWrapper

internal enum class SuggestedFontSizesStatus {
    VALID, INVALID, UNKNOWN;

    companion object {
        // Valid only when non-empty, all in sp and sorted ascending by value.
        val List<TextUnit>.suggestedFontSizesStatus: SuggestedFontSizesStatus
            get() = when {
                isEmpty() -> INVALID
                !all { it.isSp } -> INVALID
                // Sorting returns a new list, and list equality compares it element by element.
                // For example, [12.sp, 10.sp] sorts to [10.sp, 12.sp], which differs, so the
                // result is INVALID; repeated sizes still pass.
                sortedBy { it.value } != this -> INVALID
                else -> VALID
            }

        @get:Composable
        val ImmutableWrapper<List<TextUnit>>.rememberSuggestedFontSizesStatus: SuggestedFontSizesStatus
            get() = remember(this) {
                value.suggestedFontSizesStatus
            }
    }
}
