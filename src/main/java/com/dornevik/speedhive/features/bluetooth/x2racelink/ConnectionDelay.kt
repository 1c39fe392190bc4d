/*
 * Waits one of two disconnection delays, chosen by shouldDelayDisconnection, then cancels the
 * connection job and waits until it completes.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay

internal suspend fun X2RaceLinkProductViewModel.awaitDisconnectionDelay() {
    if (shouldDelayDisconnection) {
        delay(DISCONNECTION_DELAY_IN_PAYMENT)
    } else {
        delay(DISCONNECTION_DELAY_REGULAR)
    }
    connectionJob?.cancelAndJoin()
}
