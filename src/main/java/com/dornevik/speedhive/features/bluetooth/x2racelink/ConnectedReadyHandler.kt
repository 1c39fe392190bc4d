/*
 * A callable handler that, given a Connected state, tells the view model that the bound device is
 * ready for registration.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.services.bluetooth.tr2.ConnectionState
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkDiscoveredDevice

class ConnectedReadyHandler(
    private val model: X2RaceLinkOnboardingViewModel,
    private val device: X2RacelinkDiscoveredDevice
) {
    /**
     * The Connected value is not read, and every call, including repeated Connected states, calls
     * readyForRegistration again.
     */
    suspend operator fun invoke(it: ConnectionState.Connected) {
        model.readyForRegistration(device)
    }
}
