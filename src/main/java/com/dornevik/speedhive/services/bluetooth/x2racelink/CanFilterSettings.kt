/*
 * Holds two CAN filters, each an unsigned 16-bit ID and mask; @get:JvmName keeps Java getter names
 * unmangled, since UShort properties otherwise get mangled names.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

class CanFilterSettings(
    value: ByteArray?,
    @get:JvmName("getFilter0Id")
    val filter0Id: UShort,
    @get:JvmName("getFilter0Mask")
    val filter0Mask: UShort,
    @get:JvmName("getFilter1Id")
    val filter1Id: UShort,
    @get:JvmName("getFilter1Mask")
    val filter1Mask: UShort,
) : X2RacelinkDto(value) {
    override fun toString(): String {
        return "(filter0Id=$filter0Id, filter0Mask=$filter0Mask, filter1Id=$filter1Id, filter1Mask=$filter1Mask)"
    }
}
