/*
 * A throwable error with a fixed message that carries an integer title.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

data class LicenseVerificationFailDetails(val title: Int) : Error("License verification failed")
