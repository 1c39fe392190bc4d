/*
 * Wraps a single CanTimingValue timing register in a DTO with an optional byte array.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

class CanTiming(
    value: ByteArray?,
    val timingRegister: CanTimingValue
) : X2RacelinkDto(value) {
    override fun toString(): String {
        return "(timingRegister=$timingRegister)"
    }
}
