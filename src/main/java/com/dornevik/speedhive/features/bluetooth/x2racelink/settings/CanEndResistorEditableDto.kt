/*
 * Wraps one mutable Boolean state flow that callers read and set directly.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink.settings

import kotlinx.coroutines.flow.MutableStateFlow

data class CanEndResistorEditableDto(
    val enabledFlow: MutableStateFlow<Boolean>
): EditableDto()
