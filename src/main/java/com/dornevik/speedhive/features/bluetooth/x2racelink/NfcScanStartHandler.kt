/*
 * Logs an error as a warning, then starts NFC scanning once the activity is resumed.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import androidx.activity.ComponentActivity
import androidx.lifecycle.withResumed

import timber.log.Timber

internal class NfcScanStartHandler(
    private val activity: ComponentActivity,
    private val model: X2RaceLinkOnboardingViewModel
)  {
    suspend operator fun invoke(e: Throwable) {
        Timber.w(e)
        // Suspends until the lifecycle reaches RESUMED before scanning starts.
        activity.lifecycle.withResumed {
            model.startNfcScanning(activity)
        }
    }
}
