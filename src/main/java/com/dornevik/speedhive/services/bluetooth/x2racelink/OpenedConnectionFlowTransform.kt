/*
 * Opens a connection to the given device with auto-reconnect enabled and re-emits every connection
 * result into the caller's collector.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private class OpenedConnectionFlowTransform(private val impl: X2RacelinkInteractorImpl) {
    suspend operator fun invoke(collector: FlowCollector<EstablishConnectionResult>, device: X2RacelinkDiscoveredDevice) {
        val connectionFlow = impl.establishConnection(device,openConnection = true, withAutoReconnect = true)
        // emitAll suspends until the connection flow ends.
        collector.emitAll(connectionFlow)
    }
}
