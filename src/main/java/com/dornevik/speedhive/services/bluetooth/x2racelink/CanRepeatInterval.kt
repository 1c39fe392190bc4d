package com.dornevik.speedhive.services.bluetooth.x2racelink

/**
 * Each interval is an unsigned byte from 0 to 255.
 */
class CanRepeatInterval(
    value: ByteArray?,
    /**
     * CAN repeat interval 0
     */
    @get:JvmName("getCanRepeatId0")
    val canRepeatId0: UByte,
    /**
     * CAN repeat interval 1
     */
    @get:JvmName("getCanRepeatId1")
    val canRepeatId1: UByte,
    /**
     * CAN repeat interval 2
     */
    @get:JvmName("getCanRepeatId2")
    val canRepeatId2: UByte,
    /**
     * CAN repeat interval 3
     */
    @get:JvmName("getCanRepeatId3")
    val canRepeatId3: UByte
) : X2RacelinkDto(value) {
    override fun toString(): String {
        return "(canRepeatId0=$canRepeatId0, canRepeatId1=$canRepeatId1, canRepeatId2=$canRepeatId2, canRepeatId3=$canRepeatId3)"
    }
}
