/*
 * Models the states of a TR2 BLE connection, with raw notification writes and parsed reads
 * alongside the connect lifecycle. The companion logs each RxAndroidBle state and maps it
 * one-to-one, and DISCONNECTED becomes Disconnected with shouldReconnect true and no reason.
 */
package com.dornevik.speedhive.services.bluetooth.tr2

import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Response
import com.polidea.rxandroidble2.RxBleConnection.RxBleConnectionState
import timber.log.Timber

sealed class ConnectionState {

  data object None : ConnectionState()

  data class Disconnected(val shouldReconnect: Boolean = true, val reason: String? = null) :
    ConnectionState()

  data class NotificationWrite(val byteArray: ByteArray) : ConnectionState()
  data class NotificationRead(val response: TR2Response?) : ConnectionState() {
    /**
     * Prints only the response's class name, not its contents, and a null response prints as null.
     */
    override fun toString(): String = "NotificationRead(response=${response?.javaClass?.simpleName})"
  }

  data object Connected : ConnectionState()
  data object Connecting : ConnectionState()
  data object Disconnecting : ConnectionState()

  companion object {
    @JvmStatic
    fun fromRxBleConnectionState(connection: RxBleConnectionState) : ConnectionState {
      Timber.d("rx connection: ${connection.name}")
      return when(connection) {
        RxBleConnectionState.CONNECTING -> Connecting
        RxBleConnectionState.CONNECTED -> Connected
        RxBleConnectionState.DISCONNECTED -> Disconnected()
        RxBleConnectionState.DISCONNECTING -> Disconnecting
      }
    }
  }
}
