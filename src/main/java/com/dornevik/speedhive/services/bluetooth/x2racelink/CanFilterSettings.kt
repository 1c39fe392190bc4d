package com.dornevik.speedhive.services.bluetooth.x2racelink

class CanFilterSettings(
    value: ByteArray?,
    val filter0Id: UShort,
    val filter0Mask: UShort,
    val filter1Id: UShort,
    val filter1Mask: UShort,
) : X2RacelinkDto(value) {
    override fun toString(): String {
        return "(filter0Id=$filter0Id, filter0Mask=$filter0Mask, filter1Id=$filter1Id, filter1Mask=$filter1Mask)"
    }
}
