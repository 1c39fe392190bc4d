package com.dornevik.speedhive.services.bluetooth.x2racelink

/**
 * Configuration of CAN messages that should be periodically broadcasted by X2Racelink.
 */
class CanRepeatIds(
    value: ByteArray?,
    val id0: CanId,
    val id1: CanId,
    val id2: CanId,
    val id3: CanId
) : X2RacelinkDto(value) {
    override fun toString(): String {
        return "(id0=$id0, id1=$id1, id2=$id2, id3=$id3)"
    }
}
