/*
 * Sets the connected flag to true only for a Connected state; every other state clears it.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.services.bluetooth.tr2.ConnectionState

internal suspend fun X2RaceLinkProductViewModel.updateIsConnected(state: ConnectionState) {
    _isConnected.value = (state is ConnectionState.Connected)
}
