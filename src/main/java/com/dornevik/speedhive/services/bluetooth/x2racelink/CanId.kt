/*
 * Pairs a CAN identifier with an enabled flag.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

data class CanId(
    @get:JvmName("getValue")
    var value: UShort,
    val enabled: Boolean
) {
    /**
     * Values above 2047 become 2047; for example, 3000u is stored as 2047u.
     */
    init {
        // Clamp to the largest 11-bit value
        this.value = value.coerceAtMost(2047u)
    }

    override fun toString(): String {
        return "value=$value, enabled=$enabled"
    }
}
