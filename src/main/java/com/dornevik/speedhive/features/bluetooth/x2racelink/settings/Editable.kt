/*
 * Keeps a hex string in a StateFlow for digit-by-digit editing. The constructor seeds it from a
 * UShort in uppercase, offer appends a digit only while the parsed total stays within maxValue,
 * and deleteLast drops one. Leading zeros are trimmed, and an empty result falls back to
 * defaultValue.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink.settings

import kotlin.text.HexFormat
import kotlin.text.hexToInt
import kotlin.text.toHexString

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

open class Editable(
    value: UShort,
    val defaultValue: String = "",
    val maxValue: Int,
) {

    private val mutable = MutableStateFlow("")
    val valueFlow = mutable.asStateFlow()

    init {
        setAndTrimZeros(value.toHexString(HexFormat.UpperCase))
    }

    override fun toString(): String {
        return "Editable(value=${mutable.value})"
    }

    // Appends a hex digit unless the result would exceed maxValue.
    fun offer(c: Char) {
        val newValue = mutable.value + c
        // Example with maxValue 0x7FF: "7FF" plus '0' is "7FF0", which is 32752 and above 2047, so
        // it is rejected and the value stays "7FF".
        if (newValue.uppercase().hexToInt() <= maxValue)
            setAndTrimZeros(newValue)
    }

    private fun setAndTrimZeros(value: String) {
        // For example, "00A" is stored as "A", and a value of 0 trims to empty and so becomes
        // defaultValue.
        mutable.value = value.trimStart('0').ifEmpty { defaultValue }
    }

    fun deleteLast() {
        mutable.value = mutable.value.dropLast(1).ifEmpty { defaultValue }
    }
}
