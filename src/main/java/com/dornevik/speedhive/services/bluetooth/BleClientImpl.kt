/*
 * Bridges RxAndroidBle observables into coroutine flows and suspend calls, using callbackFlow for
 * streams and suspendCancellableCoroutine for one-shot reads, writes and service discovery. The
 * shared state is a few StateFlows: the current RxBleConnection, the latest connection state and
 * the latest scan error. The characteristic, write, read and discovery calls all wait on the
 * connection StateFlow, so they only proceed once something has stored a connection in
 * establishedConnection. Bonding registers broadcast receivers on the given Context and always
 * unregisters them in a finally block, whether the wait succeeds, fails or is cancelled.
 */
package com.dornevik.speedhive.services.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.annotation.RequiresApi
import com.dornevik.speedhive.dispatchers.AppScope
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.services.bluetooth.models.BleScanResult
import com.dornevik.speedhive.services.bluetooth.models.DiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.tr2.ConnectionState
import com.polidea.rxandroidble2.LogConstants
import com.polidea.rxandroidble2.LogOptions
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.UUID
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * 5 * 1000 ms, so 5 seconds.
 */
private const val DEFAULT_SCAN_RETRY_MS = 5 * 1000L

/**
 * Used only by the init block, which sets RxAndroidBle's log options for the whole process
 * whenever BLE_LOGGING_ENABLED is true.
 */
private const val BLE_LOG_LEVEL = LogConstants.VERBOSE
private const val BLE_LOGGING_ENABLED = true

/**
 * Every RxAndroidBle log line and every failed characteristic read is written to Timber under this
 * tag.
 */
private const val LOG_TAG = "BLE-RX-NEW"

/**
 * Passed to retry in connectToDevice, so a connection flow is collected at most six times: the
 * first attempt plus five retries.
 */
const val MAX_ATTEMPTS_TO_RECONNECT = 5L

/**
 * Null service UUIDs stay null rather than becoming an empty list.
 */
fun ScanResult.toRawScanResult(): BleScanResult = BleScanResult(
    bleDevice.macAddress,
    bleDevice.name,
    scanRecord.bytes,
    scanRecord.serviceUuids?.toList(),
    // manufacturer id 1737 (0x06C9)
    scanRecord.getManufacturerSpecificData(MANUFACTURER_ID)
)

/**
 * Manufacturer id of the company's devices in the advertisement data.
 */
private const val MANUFACTURER_ID = 1737

/**
 * The BleClient on RxAndroidBle. Scans are shared by all collectors while any is active; one
 * connection at a time is kept in establishedConnection, and the characteristic reads, writes and
 * notifications go over it.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class BleClientImpl(
    internal val rxBleClient: RxBleClient,
    private val dispatchers: DispatcherProvider,
    appScope: AppScope,
) : BleClient {

    /** The subscriptions of the current connection; cleared when a new connection starts. */
    internal val compositeDisposableConnection = CompositeDisposable()
    /**
     * Set each time rawScans starts a scan, and left as is after awaitClose disposes it, so it may
     * point at a subscription that is already disposed.
     */
    internal var scanningDisposable: Disposable? = null

    /**
     * Internal and mutable so other code in the module can publish or clear errors, while outside
     * callers only see the read-only errorFlow.
     */
    @Suppress("PropertyName")
    internal val _latestError = MutableStateFlow<Throwable?>(null)
    override val errorFlow: StateFlow<Throwable?> = _latestError.asStateFlow()

    /**
     * Starts as null, and because a StateFlow drops a value equal to its current one, storing the
     * same connection again does not wake the waiters.
     */
    private val connection = MutableStateFlow<RxBleConnection?>(null)
    /**
     * Writing here feeds the connection StateFlow, which makes characteristicFlow resubscribe and
     * releases any write, read or discovery call waiting for a connection.
     */
    internal var establishedConnection: RxBleConnection?
        get() = connection.value
        set(value) {
            connection.value = value
        }

    /**
     * Stays null until either connectToDevice overload emits its first state, after which it holds
     * the last state from any attempt.
     */
    private val _connectionFlow = MutableStateFlow<ConnectionState?>(null)
    override val connectionFlow: Flow<ConnectionState?> = _connectionFlow.asStateFlow()

    /**
     * RxBleClient.updateLogOptions is static, so this setting applies to every RxBleClient in the
     * process, not only this instance.
     */
    init {
        if (BLE_LOGGING_ENABLED) {
            RxBleClient.updateLogOptions(
                LogOptions.Builder()
                    .setLogLevel(BLE_LOG_LEVEL)
                    .setLogger { _, tag, msg -> Timber.tag(LOG_TAG).v("$tag: $msg") }
                    .build()
            )
        }
    }

    /**
     * Scan results of the company's devices (manufacturer filter), mapped to discovered devices.
     * A scan error is published on errorFlow until the next result; a BleScanException is retried.
     */
    override val scansFlow: Flow<DiscoveredDevice> = ScansFlowMapped(rawScans())
        .filterNotNull()
        .retryWhen { cause, attempt -> scanRetryPredicate(cause, attempt) }
        .catch { scanErrorLogger(it) }
        .flowOn(dispatchers.io)
        .shareIn(appScope.scope, SharingStarted.WhileSubscribed())

    /**
     * Each collection starts its own RxAndroidBle scan, and scansFlow's shareIn keeps at most one
     * collection running at a time.
     */
    private fun rawScans(): Flow<BleScanResult?> = callbackFlow {
        // Low latency scanning finds devices fastest but uses the most power while any collector
        // is active.
        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()
        // An empty data array matches any payload; only the manufacturer id must be present.
        val filter = ScanFilter.Builder()
            .setManufacturerData(MANUFACTURER_ID, byteArrayOf())
            .build()
        // Results and errors arrive on RxAndroidBle's threads, and trySend hands them into the
        // flow's channel without suspending.
        val disposable = rxBleClient.scanBleDevices(settings, filter).subscribe(
            { result ->
                if (_latestError.value != null) _latestError.value = null
                // The trySend result is ignored, so a result is dropped if the channel buffer is
                // full.
                trySend(result.toRawScanResult())
            },
            { error ->
                _latestError.value = error
                // The error is stored before cancelling, so errorFlow still shows it after the
                // scan flow has ended.
                cancel(CancellationException("scan error", error))
            }
        )
        // Stores the scan subscription so other code in the module can reach the current scan.
        scanningDisposable = disposable
        // Runs when the collector stops, and disposing the subscription stops the BLE scan itself.
        awaitClose { disposable.dispose() }
    }

    /**
     * Bonds if needed and connects; the attempt fails when the device is not connected within
     * timeout seconds. A dropped link is reconnected up to MAX_ATTEMPTS_TO_RECONNECT times.
     */
    override fun connectToDevice(deviceId: String, timeout: Long): Flow<ConnectionState> =
        channelFlow {
            // The timer runs in the channelFlow's scope, so it is cancelled together with the flow
            // when collection stops.
            val timeoutJob = launch {
                delay(timeout.seconds)
                // Cancelling the outer scope also cancels the inner producer, so a connect attempt
                // still underway is abandoned, and the retry operator then receives the failure.
                this@channelFlow.cancel(CancellationException("$deviceId not connected within $timeout s"))
            }
            channelFlow<ConnectionState> { connectToDeviceProducer(deviceId, this@BleClientImpl) }
                .collect {
                    // Only the first Connected stops the timer, so states after it, such as a
                    // later disconnect, are not bounded by the timeout.
                    if (it == ConnectionState.Connected) timeoutJob.cancel()
                    // send suspends while the collector is busy, so connection states are not
                    // dropped the way trySend could drop them.
                    send(it)
                }
        }
            .onEach { _connectionFlow.value = it }
            .retry(MAX_ATTEMPTS_TO_RECONNECT) { reconnectOnDisconnect(it) }
            .flowOn(dispatchers.io)

    /**
     * Connects, forwards the notifications of the TR2 service and writes each payload set on
     * payloadStateFlow.
     */
    override fun connectToDevice(deviceId: String, payloadStateFlow: StateFlow<ByteArray?>): Flow<ConnectionState> =
        channelFlow { connectAndStream(this, deviceId, this@BleClientImpl, payloadStateFlow) }
            .onEach { _connectionFlow.value = it }
            .flowOn(dispatchers.io)

    /**
     * Sends the current adapter state first, so a collector gets a value without waiting for a
     * change, and distinctUntilChanged drops the first change if it equals that value.
     */
    override fun bluetoothStateFlow(): Flow<RxBleClient.State> = callbackFlow {
        trySend(rxBleClient.state)
        val disposable = rxBleClient.observeStateChanges().subscribe({ trySend(it) }, { close(it) })
        awaitClose { disposable.dispose() }
    }.distinctUntilChanged()

    /**
     * Notifications of the characteristic on the current connection; it follows the connection
     * when the device reconnects.
     */
    override fun characteristicFlow(uuid: UUID): Flow<ByteArray?> = connection
        .filterNotNull()
        .flatMapLatest { rxBleConnection ->
            callbackFlow<ByteArray?> {
                // setupNotification emits an inner Observable of notification bytes, and flatMap
                // flattens it. Because filterNotNull runs before flatMapLatest, a connection going
                // null does not stop this subscription; only a new non-null connection replaces
                // it.
                val disposable = rxBleConnection.setupNotification(uuid)
                    .flatMap { it }
                    .subscribe({ trySend(it) }, { cancel(CancellationException("notification error", it)) })
                awaitClose { disposable.dispose() }
            }
        }

    override suspend fun write(uuid: UUID, byteArray: ByteArray) {
        // Suspends with no time limit until a connection is stored, so calling this before
        // connecting blocks until one exists.
        val rxBleConnection = connection.filterNotNull().first()
        suspendCancellableCoroutine { cc ->
            val disposable = rxBleConnection.writeCharacteristic(uuid, byteArray)
                .subscribe(WriteResponseCallback(cc), WriteErrorCallback(cc))
            // Disposing on cancellation abandons the Rx write subscription when the caller's
            // coroutine is cancelled.
            cc.invokeOnCancellation { disposable.dispose() }
        }
    }

    /**
     * Like write, this waits for a connection first, but a failed read is logged and returns null
     * instead of throwing.
     */
    override suspend fun readCharacteristic(uuid: UUID): ByteArray? {
        val rxBleConnection = connection.filterNotNull().first()
        return try {
            suspendCancellableCoroutine { cc ->
                val disposable = rxBleConnection.readCharacteristic(uuid)
                    .subscribe(ResumeWithBytes(cc), ResumeWithError(cc))
                cc.invokeOnCancellation { disposable.dispose() }
            }
        } catch (e: CancellationException) {
            // Rethrown before the general catch, so coroutine cancellation still propagates
            // instead of becoming a null result.
            throw e
        } catch (e: Throwable) {
            Timber.tag(LOG_TAG).w(e)
            null
        }
    }

    /**
     * Bonds with the device and answers its PIN request with pin, without the system dialog.
     */
    @RequiresApi(33)
    override suspend fun attemptToAutoBond(context: Context, deviceId: String, pin: String) {
        // getBleDevice only looks up the device by MAC address and does not connect.
        val device = rxBleClient.getBleDevice(deviceId).bluetoothDevice
        // An existing bond ends the call right away, and no receivers are registered.
        if (device.bondState == BluetoothDevice.BOND_BONDED) return
        val pairingRequestReceiver = PairingRequestReceiver(pin)
        // Declared outside the suspend block so the finally block can unregister it. It stays null
        // if the block fails before the assignment.
        var bondingStateReceiver: BondingStateReceiver? = null
        try {
            suspendCancellableCoroutine { cc ->
                bondingStateReceiver = BondingStateReceiver(cc, pairingRequestReceiver)
                // The PIN must be answered before the system pairing dialog gets the broadcast.
                val pairingFilter = IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST).apply {
                    // IntentFilter.SYSTEM_HIGH_PRIORITY minus one sits just below the system
                    // range, the highest priority an app receiver may use, so this receiver gets
                    // the ordered pairing broadcast early.
                    priority = IntentFilter.SYSTEM_HIGH_PRIORITY - 1
                }
                // RECEIVER_EXPORTED exists from API 33, which the RequiresApi annotation on this
                // method reflects.
                context.registerReceiver(pairingRequestReceiver, pairingFilter, Context.RECEIVER_EXPORTED)
                context.registerReceiver(
                    bondingStateReceiver,
                    IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED),
                    Context.RECEIVER_EXPORTED
                )
                // createBond returns false when bonding is already underway. In that case the code
                // keeps waiting for the state broadcast instead of failing.
                if (!device.createBond() && device.bondState != BluetoothDevice.BOND_BONDING) {
                    cc.resumeWith(Result.failure(IllegalStateException("createBond was refused for $deviceId")))
                }
            }
        } finally {
            // unregisterReceiver throws if the receiver was never registered, and runCatching
            // keeps that from hiding the original result or exception.
            runCatching { context.unregisterReceiver(pairingRequestReceiver) }
            bondingStateReceiver?.let { runCatching { context.unregisterReceiver(it) } }
        }
    }

    /**
     * Waits for a connection, then resumes with the GATT services found by discovery, or with the
     * discovery error.
     */
    override suspend fun discoverCapabilities(): List<BluetoothGattService?> {
        val rxBleConnection = connection.filterNotNull().first()
        return suspendCancellableCoroutine { cc ->
            val disposable = rxBleConnection.discoverServices()
                .subscribe({ cc.resumeWith(Result.success(it.bluetoothGattServices)) },
                    { cc.resumeWith(Result.failure(it)) })
            cc.invokeOnCancellation { disposable.dispose() }
        }
    }

    /**
     * Reads the bond state the system holds for the MAC address, without any radio traffic.
     */
    override fun isBonded(deviceId: String): Boolean =
        rxBleClient.getBleDevice(deviceId).bluetoothDevice.bondState == BluetoothDevice.BOND_BONDED

    /**
     * establishedConnection is not checked against deviceId. A held connection plus this device
     * reporting CONNECTED is what gives true.
     */
    override fun isConnectedToDevice(deviceId: String): Boolean =
        establishedConnection != null &&
                rxBleClient.getBleDevice(deviceId).connectionState == RxBleConnection.RxBleConnectionState.CONNECTED

    /**
     * Starts bonding and waits until the user has paired the device in the system dialog. Fails
     * when bonding ends without a bond.
     */
    override suspend fun waitUntilDeviceIsBonded(context: Context, deviceId: String) {
        // Follows the same steps as attemptToAutoBond, but without a pairing receiver, so the user
        // answers the system pairing dialog.
        val device = rxBleClient.getBleDevice(deviceId).bluetoothDevice
        if (device.bondState == BluetoothDevice.BOND_BONDED) return
        var bondingStateReceiver: BondingStateReceiver? = null
        try {
            suspendCancellableCoroutine { cc ->
                // No PIN is answered here: this pairing receiver is never registered.
                bondingStateReceiver = BondingStateReceiver(cc, PairingRequestReceiver(""))
                val filter = IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                // RECEIVER_EXPORTED only exists from API 33 (TIRAMISU), so older versions register
                // through the two-argument overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(bondingStateReceiver, filter, Context.RECEIVER_EXPORTED)
                } else {
                    context.registerReceiver(bondingStateReceiver, filter)
                }
                // A refused createBond fails the wait only when the device is not already bonding,
                // the same rule as in attemptToAutoBond.
                if (!device.createBond() && device.bondState != BluetoothDevice.BOND_BONDING) {
                    cc.resumeWith(Result.failure(IllegalStateException("createBond was refused for $deviceId")))
                }
            }
        } finally {
            // Unregistering only the bond state receiver is enough here, since this method
            // registers no other receiver.
            bondingStateReceiver?.let { runCatching { context.unregisterReceiver(it) } }
        }
    }
}
