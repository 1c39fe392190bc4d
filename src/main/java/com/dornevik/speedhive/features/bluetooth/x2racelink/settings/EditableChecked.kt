/*
 * Adds a caller-supplied Boolean flow, held in checkedFlow, to an Editable hex value, which it
 * uses unchanged.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink.settings

import kotlinx.coroutines.flow.MutableStateFlow

open class EditableChecked(
    val checkedFlow: MutableStateFlow<Boolean>,
    value: UShort,
    defaultValue: String,
    maxValue: Int,
) : Editable(value, defaultValue, maxValue)
