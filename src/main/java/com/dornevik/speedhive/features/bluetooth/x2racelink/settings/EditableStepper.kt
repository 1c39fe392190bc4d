/*
 * Adds an integer interval that moves by ten or is typed in. Every new value is passed through
 * validateInt, which by default returns 0.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink.settings

import kotlinx.coroutines.flow.MutableStateFlow

class EditableStepper(
    var interval: Int,
    checkedFlow: MutableStateFlow<Boolean>,
    value: UShort,
    defaultValue: String,
    maxValue: Int,
    val validateInt: (Int) -> Int = { 0 },
) : EditableChecked(checkedFlow, value, defaultValue, maxValue) {

    fun set(intValue: String) {
        // Input containing any non-digit is ignored. An empty string becomes 0, and so does a
        // digit string too large for Int.
        if (intValue.all(Char::isDigit)) {
            interval = validateInt(intValue.toIntOrNull() ?: 0)
        }
    }

    fun increment() {
        interval = validateInt(interval + 10)
    }

    fun decrement() {
        interval = validateInt(interval - 10)
    }
}
