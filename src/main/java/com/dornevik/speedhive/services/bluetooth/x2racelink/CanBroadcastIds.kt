package com.dornevik.speedhive.services.bluetooth.x2racelink

/**
 * Configuration for on-line data broadcast of CAN message over BLE.
 */
class CanBroadcastIds(
    value: ByteArray?,
    val id0: CanId,
    val id1: CanId,
    val id2: CanId,
    val id3: CanId,
    val id4: CanId,
    val id5: CanId,
    val id6: CanId,
    val id7: CanId,
) : X2RacelinkDto(value) {
    override fun toString(): String {
        return "(id0=$id0, id1=$id1, id2=$id2, id3=$id3, id4=$id4, id5=$id5, id6=$id6, id7=$id7)"
    }
}
