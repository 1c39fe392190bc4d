/*
 * Connects to the device with the given MAC and feeds its ConnectionState values into a producer
 * channel until that channel closes. It first clears earlier connection subscriptions, stops
 * scanning and resets the last error. It then asks for a bond if the device is not bonded, opens
 * the connection and forwards each connection-state change. The open connection is kept on impl
 * while the channel is active.
 */
package com.dornevik.speedhive.services.bluetooth

import android.bluetooth.BluetoothDevice
import com.dornevik.speedhive.services.bluetooth.tr2.ConnectionState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import timber.log.Timber

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun ProducerScope<ConnectionState>.connectToDeviceProducer(
  mac: String,
  impl: BleClientImpl
) {
  Timber.tag("BLE-RX-NEW").d("connectingToDevice $mac")
  impl.compositeDisposableConnection.clear()
  impl.scanningDisposable?.dispose()
  impl._latestError.value = null

  val rxBluetoothDevice = impl.rxBleClient.getBleDevice(mac)

  // When no device is found, the collector gets one Disconnected value and then the producer is
  // cancelled.
  if (rxBluetoothDevice == null) {
    trySend(ConnectionState.Disconnected(false, "bleDevice is null"))
    cancel(CancellationException("bleDevice is null"))
    return
  }

  trySend(ConnectionState.Connecting)

  impl.compositeDisposableConnection.add(
    rxBluetoothDevice.bluetoothDevice.let {
      if (it.bondState == BluetoothDevice.BOND_BONDED) {
        return@let
      }
      it.createBond()
    }.run {
      val autoConnect = false
      return@run rxBluetoothDevice.establishConnection(autoConnect)
    }.subscribe(
      { rxBleConnection -> impl.establishedConnection = rxBleConnection },
      { cancel("error in connection", it) }
    )
  )
  // Observe connection state changes
  impl.compositeDisposableConnection.add(rxBluetoothDevice.observeConnectionStateChanges()
    .subscribe(
      { trySend(ConnectionState.fromRxBleConnectionState(it)).isSuccess },
      { cancel(CancellationException("RxBle connection state Error", it)) },
      { cancel() }
    )
  )

  // Both subscriptions live in compositeDisposableConnection, so clearing it here ends the
  // connection and stops state updates.
  awaitClose {
    impl.compositeDisposableConnection.clear()
    impl.establishedConnection = null
  }
}
