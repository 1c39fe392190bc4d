/*
 * Adapts a suspend function type to the service by forwarding each ConnectionState to its
 * processConnectionUpdate.
 */
package com.dornevik.speedhive.services.bluetooth.tr2

internal class ConnectionUpdateHandler(private val service: TR2BluetoothServiceImpl) : suspend (ConnectionState) -> Unit {
    override suspend fun invoke(connectionState: ConnectionState) = service.processConnectionUpdate(connectionState)
}
