/*
 * Mirrors a HardwareStatus as a Gson-serializable record whose fields carry the device's JSON key
 * names; the companion factory copies each field across and nests the two antennas' named values
 * in an AntennaDto.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink.dg

import com.google.gson.annotations.SerializedName
import com.dornevik.speedhive.services.bluetooth.x2racelink.HardwareStatus

data class HardwareStatusDto(
    @SerializedName(value = "gps_present")
    val hasGps: Boolean,
    @SerializedName(value = "accelerometer_present")
    val hasAcc: Boolean,
    @SerializedName(value = "can_peripheral_present")
    val hasCanPeriph: Boolean,
    @SerializedName(value = "external_flash_present")
    val hasExternalFlash: Boolean,
    @SerializedName(value = "battery_capacity_mh")
    val batteryCapacity: Int,
    @SerializedName(value = "battery_level_pct")
    val batteryLevel: Int,
    @SerializedName(value = "battery_ischarging")
    val batteryIsCharging: Boolean,
    @SerializedName(value = "antenna_hw_config")
    val antennaDto: AntennaDto
) {
    companion object {
        /**
         * Returns null for a null status, so an absent reading passes straight through; otherwise
         * it fills the constructor positionally, so argument order must keep matching the declared
         * property order.
         */
        fun create(status: HardwareStatus?): HardwareStatusDto? {
            return if (status == null) null else HardwareStatusDto(
                status.hasGps,
                status.hasAcc,
                status.hasCanPeriph,
                status.hasExternalFlash,
                status.batteryCapacity,
                status.batteryLevel,
                status.batteryIsCharging,
                AntennaDto(
                    gpsConfig = status.gpsAntenna.named,
                    rfConfig = status.rfAntenna.named
                )
            )
        }
    }
}
