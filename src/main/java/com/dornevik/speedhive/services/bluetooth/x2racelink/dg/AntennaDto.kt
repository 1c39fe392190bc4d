/*
 * Carries GPS and RF antenna configuration strings under Gson snake_case keys.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink.dg

import com.google.gson.annotations.SerializedName

data class AntennaDto(
    @SerializedName(value = "gps_config")
    val gpsConfig: String,
    @SerializedName(value = "rf_config")
    val rfConfig: String)
