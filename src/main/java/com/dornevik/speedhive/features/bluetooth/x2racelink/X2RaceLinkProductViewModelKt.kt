/*
 * Defines two disconnection delays and a firmware version match between device and API.
 */
@file:JvmName("X2RaceLinkProductViewModelKt")

package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.services.bluetooth.x2racelink.FwResponse
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal val DISCONNECTION_DELAY_IN_PAYMENT = 10.toDuration(DurationUnit.SECONDS)

val DISCONNECTION_DELAY_REGULAR = 5.toDuration(DurationUnit.SECONDS)

/**
 * Builds "major.minor", so major 3 and minor 7 match API "3.7" but not "3.7.0"; case is ignored.
 */
fun areFwVersionsEqual(fwVersionFromDevice: FwResponse.Version, versionNrFromApi: String): Boolean {
    return versionNrFromApi.equals(
        "${fwVersionFromDevice.fwVersionMajor}.${fwVersionFromDevice.fwVersionMinor}",
        ignoreCase = true
    )
}
