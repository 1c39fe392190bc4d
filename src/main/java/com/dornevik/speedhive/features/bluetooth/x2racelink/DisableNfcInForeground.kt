/*
 * Disables foreground NFC for the activity under NonCancellable, so cancelling the caller cannot
 * interrupt the handler call midway.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import androidx.activity.ComponentActivity
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

suspend fun X2RaceLinkOnboardingViewModel.disableNfcInForeground(activity: ComponentActivity) =
    withContext(NonCancellable) { nfcHandler.disableNFCInForeground(activity) }
