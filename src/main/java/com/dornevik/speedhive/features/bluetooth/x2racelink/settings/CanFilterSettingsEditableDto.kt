/*
 * Groups two filter id and mask pairs of Editable values, and can watch them so that the first
 * edit to any of the four sets the inherited changed flag.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import timber.log.Timber

data class CanFilterSettingsEditableDto(
    val filter0Id: Editable,
    val filter0Mask: Editable,
    val filter1Id: Editable,
    val filter1Mask: Editable,
): EditableDto() {

    /**
     * combine emits only after all four flows have a value, and the lambda ignores them, so
     * argument order doesn't matter; each call launches another collector in scope.
     */
    fun listenForChanges(scope: CoroutineScope) {
        combine(
            filter0Id.valueFlow,
            filter0Mask.valueFlow,
            filter1Mask.valueFlow,
            filter1Id.valueFlow
        ) { _, _, _, _ -> }
            // skip the initial values, react to the first edit only
            .drop(1)
            .take(1)
            .onEach {
                Timber.d("changes in CanFilterSettings")
                changed = true
            }
            .launchIn(scope)
    }
}
