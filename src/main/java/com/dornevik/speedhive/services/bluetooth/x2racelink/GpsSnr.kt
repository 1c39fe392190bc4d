/*
 * Holds a list of SNR values decoded elsewhere, with the raw bytes.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

class GpsSnr (
    byteArray: ByteArray,
    val snrValues: List<Short>
) : X2RacelinkDto(byteArray) {

}
