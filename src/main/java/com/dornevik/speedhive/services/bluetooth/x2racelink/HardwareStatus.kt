/*
 * A DTO that holds the decoded hardware state: battery level, capacity and charging state, which
 * peripherals are fitted, and the GPS and RF antenna configurations.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

class HardwareStatus(
    byteArray: ByteArray,
    val batteryLevel: Int,
    val batteryCapacity: Int,
    val batteryIsCharging: Boolean,
    val hasGps: Boolean,
    val hasAcc: Boolean,
    val hasCanPeriph: Boolean,
    val hasExternalFlash: Boolean,
    val gpsAntenna: AntennaConfig,
    val rfAntenna: AntennaConfig
) : X2RacelinkDto(byteArray) {

}
