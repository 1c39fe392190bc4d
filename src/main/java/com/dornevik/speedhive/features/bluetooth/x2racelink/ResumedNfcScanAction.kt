/*
 * A no-argument function object that starts NFC scanning on the model with the stored activity.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import androidx.activity.ComponentActivity

private class ResumedNfcScanAction(
    private val model: X2RaceLinkOnboardingViewModel,
    private val activity: ComponentActivity
) : () -> Any? {
    override fun invoke() = model.startNfcScanning(activity)
}
