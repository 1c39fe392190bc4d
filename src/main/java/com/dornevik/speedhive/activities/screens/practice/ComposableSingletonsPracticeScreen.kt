/*
 * Renders one practice list item, built from a PracticeItemUi using only its default arguments, as
 * a fixed sample.
 */
package com.dornevik.speedhive.activities.screens.practice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.practiceItemSample() {
    PracticeItem(
        PracticeListElement.PracticeItemUi()
    )
}
