/*
 * Opens a BLE connection to one device and sends its traffic into a producer scope as
 * ConnectionState values: connecting, notifications read, writes and disconnects. The connection,
 * notification and connection-state subscriptions all go into the client's
 * compositeDisposableConnection. That composite is cleared on entry and again when the scope
 * closes. Once connected, each payload from payloadStateFlow is written to the write
 * characteristic and its result is reported back. A connection error is stored in _latestError
 * before the scope is cancelled.
 */
package com.dornevik.speedhive.services.bluetooth

import com.dornevik.speedhive.services.bluetooth.tr2.ConnectionState
import com.dornevik.speedhive.services.bluetooth.tr2.mapToTr2Response
import com.polidea.rxandroidble2.RxBleConnection
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

suspend fun connectAndStream(
    scope: ProducerScope<ConnectionState>,
    mac: String,
    bleClient: BleClientImpl,
    payloadStateFlow: StateFlow<ByteArray?>
) {
    Timber.tag("BLE-RX-NEW").d("connectingToDevice $mac")

    with(bleClient) {
        // The composite is a field of the client, so clearing it first drops subscriptions left
        // from an earlier call.
        compositeDisposableConnection.clear()
        _latestError.value = null

        val bleDevice = rxBleClient.getBleDevice(mac)
        // With no device, the scope gets Disconnected and is cancelled, and the function returns
        // without reaching awaitClose.
        bleDevice ?: run {
            scope.trySend(ConnectionState.Disconnected(false, "bleDevice is null"))
            scope.cancel(CancellationException("bleDevice is null"))
            return
        }
        scope.trySend(ConnectionState.Connecting)

        compositeDisposableConnection.add(
            bleDevice
                .establishConnection(false)
                .subscribe(
                    { connection: RxBleConnection ->
                        // Each emitted observable carries the notification payloads
                        val disposable = connection
                            .setupNotification(BluetoothConfig.TR2_SERVICE_NOTIFY_UUID.uuid)
                            .subscribe({ notificationObservable ->
                                compositeDisposableConnection.add(
                                    notificationObservable.subscribe({ bytes ->
                                        scope.trySend(
                                            ConnectionState.NotificationRead(
                                                bytes.mapToTr2Response()
                                            )
                                        )
                                    }, { throwable: Throwable ->
                                        Timber.tag("BLE-RX-NEW").e(throwable)
                                    })
                                )
                            }, { throwable: Throwable ->
                                Timber.tag("BLE-RX-NEW").e(throwable)
                            })
                        // Adding the outer setup subscription lets a later clear stop notification
                        // setup together with the notification streams.
                        compositeDisposableConnection.add(disposable)

                        // The write loop is launched in the producer scope, so cancelling that
                        // scope stops it. Null payloads are skipped. A new StateFlow collector
                        // first receives the current value, so a payload set before connecting is
                        // written right away.
                        payloadStateFlow.filterNotNull().onEach {
                            val writeCharacteristic = connection
                                .writeCharacteristic(
                                    BluetoothConfig.TR2_SERVICE_WRITE_UUID.uuid,
                                    it
                                )
                                .blockingGet()

                            scope.trySend(
                                ConnectionState.NotificationWrite(
                                    writeCharacteristic
                                )
                            )
                        }.catch { e ->
                            Timber.tag("BLE-RX-NEW").e(e)
                        }.launchIn(scope)
                    },
                    { throwable: Throwable ->
                        Timber.tag("BLE-RX-NEW").e(throwable)
                        // The error stays readable on the client after the flow ends, and the
                        // collector gets Disconnected before the scope is cancelled.
                        _latestError.value = throwable
                        scope.trySend(ConnectionState.Disconnected(false, throwable.message))
                        scope.cancel("connection error", throwable)
                    }
                )
        )

        compositeDisposableConnection.add(
            bleDevice.observeConnectionStateChanges()
                .subscribe(
                    { connectionState: RxBleConnection.RxBleConnectionState ->
                        scope.trySend(ConnectionState.fromRxBleConnectionState(connectionState))
                    },
                    { throwable: Throwable ->
                        scope.cancel(
                            CancellationException(
                                "RxBle connection state Error",
                                throwable
                            )
                        )
                    },
                    {
                        // When the state stream completes, the scope also ends, which releases
                        // awaitClose.
                        scope.cancel()
                    }
                )
        )
        // Suspends until the scope closes, keeping every subscription alive until then.
        scope.awaitClose {
            compositeDisposableConnection.clear()
        }
    }
}
