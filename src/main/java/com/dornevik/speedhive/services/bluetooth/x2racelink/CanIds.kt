/*
 * Groups eight CanId entries, each clamped to 11 bits and carrying its own enabled flag, as one
 * DTO whose base class receives the possibly null byte array.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

/**
 * IDs of CAN modules that Radiolink should listen to
 */
class CanIds(
    value: ByteArray?,
    val status: CanId,
    val version: CanId,
    val location: CanId,
    val time: CanId,
    val locationExt: CanId,
    val flag: CanId,
    val flagConfirm: CanId,
    val geoTrigger: CanId,
) : X2RacelinkDto(value) {
    override fun toString(): String {
        return "(status=$status, version=$version, location=$location, time=$time, locationExt=$locationExt, flag=$flag, flagConfirm=$flagConfirm, geoTrigger=$geoTrigger)"
    }
}
