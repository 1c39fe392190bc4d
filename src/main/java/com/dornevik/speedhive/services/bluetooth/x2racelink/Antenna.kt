/*
 * Holds the GPS and RF antenna configurations alongside the byte array handed to its base class.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

class Antenna(
    value: ByteArray,
    val gps: AntennaConfig,
    val rf: AntennaConfig,
) : X2RacelinkDto(value) {
    override fun toString(): String {
        return "Antenna(gps=$gps, rf=$rf)"
    }
}
