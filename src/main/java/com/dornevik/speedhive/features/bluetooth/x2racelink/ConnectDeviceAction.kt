/*
 * Connects to one discovered X2 device, hands each connection state to the view model, and on
 * every Connected state starts battery listening and a firmware read, then runs the model's close
 * block.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.services.bluetooth.tr2.ConnectionState
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkDiscoveredDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class ConnectDeviceAction(
    private val model: X2RaceLinkProductViewModel,
    private val device: X2RacelinkDiscoveredDevice,
) {

    /**
     * Returns once launchIn starts the collection, which then runs in scope until scope is
     * cancelled.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        model.x2Interactor
            .establishConnection(device, true)
            .onEach(model.onConnectionEvent())
            .filterIsInstance<ConnectionState.Connected>()
            .onEach {
                delay(500)
                model.listenBatteryFlow(scope)
                model.readFwVersion(scope)
                // NonCancellable lets the close block finish even if scope is cancelled meanwhile.
                withContext(NonCancellable, model.closeConnection())
            }
            .launchIn(scope)
    }

}
