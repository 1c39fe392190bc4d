/*
 * Finds a TR2 transponder over BLE by its number, connects to it and exchanges requests and
 * responses with it. Outgoing requests wait in a synchronized list. A writer loop takes them one
 * at a time and puts each into a payload state flow that the BLE client was given at connect.
 * Incoming connection updates go through processConnectionUpdate into connectionState and
 * tr2ResponsesFlow, and the public request flows filter those for their answers. A volatile
 * request state decides whether a dequeued request is sent and how fast the loop runs. A watcher
 * reconnects to the last device one second after a disconnect flagged for reconnection.
 */
package com.dornevik.speedhive.services.bluetooth.tr2

import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.helpers.SpeedhiveConfig
import com.dornevik.speedhive.models.transponder.LicenseFile
import com.dornevik.speedhive.models.transponder.SignedTime
import com.dornevik.speedhive.services.bluetooth.BleClient
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Request
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Command
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Response
import com.dornevik.speedhive.services.bluetooth.tr2.models.license.LicensePart
import com.dornevik.speedhive.services.bluetooth.tr2.models.license.LicenseResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.rtc.RtcChallengeResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.rtc.RtcDateTimeResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.firmware.FirmwareUpdateResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.urc.DisconnectReason
import com.dornevik.speedhive.services.bluetooth.tr2.models.urc.DisconnectingResponse
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Wait between a reconnect-eligible disconnect and the reconnect attempt.
 */
private const val AUTO_RECONNECT_DELAY_MS = 1000L
private const val CONNECT_DELAY_MS = 150L
/**
 * Writer-loop pause per request while firmware is updating, against the 100 ms used otherwise.
 */
private const val BLUETOOTH_FW_MESSAGE_INTERVAL_IN_MS = 50L
private const val BLUETOOTH_MESSAGE_INTERVAL_IN_MS = 100L

class TR2BluetoothServiceImpl(
	private val bleClient: BleClient,
	private val dispatchers: DispatcherProvider,
	private val tR2DataHelper: TR2DataHelper,
	private val speedhiveConfig: SpeedhiveConfig,
) : TR2BluetoothService {

	/**
	 * Logs uncaught failures of coroutines launched in workScope. The SupervisorJob keeps one
	 * failed child from cancelling its siblings.
	 */
	private val excHandler = CoroutineExceptionHandler { _, throwable ->
		Timber.e(throwable)
	}
	
	private var workScope = CoroutineScope(SupervisorJob() + dispatchers.default + excHandler)
	private var scanJob: Job? = null
	private var connectionJob: Job? = null
	private var reconnectJob: Job? = null
	/**
	 * Device the reconnect watcher returns to. clearResources nulls it, so after a cancel there is
	 * nothing to reconnect to.
	 */
	private var lastConnectedDevice: TR2GenericDiscoveredDevice? = null

	override val connectionState = MutableStateFlow<ConnectionState>(ConnectionState.None)
	override val tr2ResponsesFlow = MutableStateFlow<TR2Response?>(null)
	override val tr2GenericDiscoveredFlow = MutableStateFlow<TR2GenericDiscoveredDevice?>(null)
	override val bluetoothStateFlow = bleClient.bluetoothStateFlow()

	/**
	 * Next outgoing bytes, watched by the BLE client. The writer loop fills it and a
	 * NotificationWrite update resets it to null.
	 */
	private val payloadStateFlow = MutableStateFlow<ByteArray?>(null)
	/**
	 * Read by the writer loop on the io dispatcher and written from other coroutines, hence
	 * volatile.
	 */
	@Volatile
	private var _requestState = TR2BluetoothRequestState.IDLE
	override val isFwUpdating: Boolean
		get() = _requestState == TR2BluetoothRequestState.FIRMWARE_UPDATE

	/**
	 * Recomputes the percentage for every non-null firmware response and passes on only changes.
	 * For example, results 42, 42, 43 reach collectors as 42, 43.
	 */
	override val fwUpdateProgress: Flow<Int> = tR2DataHelper.firmwareResponseStateFlow
		.filterNotNull()
		.map { tR2DataHelper.calculateFirmwareUpdatePercentage() }
		.distinctUntilChanged()

	/**
	 * Resets shared state, then starts a scan that hands every sighting of this transponder number
	 * to processResult, and restarts the reconnect watcher.
	 */
	override fun discoverAndConnectDevice(transponderNumber: Int) {
		Timber.d("discoverConnect: %s", transponderNumber)
		clearResources()
		scanJob?.cancel()
		scanJob = workScope.launch(dispatchers.io) {
			Timber.d("launch scanning")
			bleClient.scansFlow.filterIsInstance<TR2GenericDiscoveredDevice>()
				.filter { it.advertisementData.transponderNumber == transponderNumber }
				.collect {
					processResult(transponderNumber, it)
				}
		}

		// reconnect to the last device after a disconnect
		reconnectJob?.cancel()
		reconnectJob = connectionState.filterIsInstance<ConnectionState.Disconnected>()
			.filter { it.shouldReconnect }
			.onEach {
				// The watcher reacts only to disconnects that should reconnect and waits one second
				// before reconnecting to the last device.
				delay(AUTO_RECONNECT_DELAY_MS)
				// Null here means clearResources ran after the disconnect, so no reconnect
				// happens.
				lastConnectedDevice?.let {
					connectToDevice(it)
				}
			}
			.launchIn(workScope)
	}

	override fun getRtcComplete(): Flow<TR2DataService.RtcComplete> {
		val getRtcFlow = tr2ResponsesFlow.filterIsInstance<RtcDateTimeResponse>()
			.filter { it.command == TR2Command.RTC_GET }
		val challengeFlow = tr2ResponsesFlow.filterIsInstance<RtcChallengeResponse>()
		// combine waits until both the clock and its challenge have been seen, then passes on the
		// pair. Only RTC_GET is queued here.
		return getRtcFlow.combine(challengeFlow) { rtc, challenge -> TR2DataService.RtcComplete(rtc, challenge) }
			.onStart {
				_requestState = TR2BluetoothRequestState.RTC_GET
				requests.addAll(TR2Request.RTC_GET)
				Timber.tag("TR2-BT-REQ-STATE").d("RTC_GET")
			}
	}

	override fun setLicense(licenseFile: LicenseFile): Flow<LicenseResponse> {
		// The license goes out in two parts; the answer to the second part acknowledges it.
		return tr2ResponsesFlow.filterIsInstance<LicenseResponse>()
			.filter { it.part == LicensePart.SECOND }
			.onStart {
				Timber.tag("TR2-BT-REQ-STATE").d("SET_LICENSE")
				_requestState = TR2BluetoothRequestState.SET_LICENSE
				requests.addAll(TR2Request.SET_LICENSE(licenseFile))
			}
	}

	override fun setRtc(signedTime: SignedTime): Flow<RtcDateTimeResponse> {
		return tr2ResponsesFlow.filterIsInstance<RtcDateTimeResponse>()
			.filter { it.command == TR2Command.RTC_SET }
			.onStart {
				Timber.tag("TR2-BT-REQ-STATE").d("RTC_SET")
				_requestState = TR2BluetoothRequestState.RTC_SET
				requests.addAll(TR2Request.RTC_SET(signedTime))
			}
	}

	/**
	 * Shared by callers that append and the writer loop that removes. The loop's removal also
	 * holds the list's own lock.
	 */
	private val requests: MutableList<TR2Request> = Collections.synchronizedList(mutableListOf())

	/**
	 * Index is the transponder number passed from discoverAndConnectDevice. Every sighting is
	 * published, but only a connectable one leads to a connect attempt or a not-supported report.
	 */
	internal suspend fun processResult(index: Int, discoveredDevice: TR2GenericDiscoveredDevice) {
		Timber.d("found $index, is connectable = ${discoveredDevice.advertisementData.connectable}, number = ${discoveredDevice.advertisementData.transponderNumber}")
		tr2GenericDiscoveredFlow.value = discoveredDevice
		if (discoveredDevice.advertisementData.connectable) {
			val version = discoveredDevice.advertisementData.firmwareMajorVersion
			if (speedhiveConfig.supportedTr2FwMajorVersions.contains(version)) {
				connectToDevice(discoveredDevice)
			} else {
				Timber.e("tr2FirmwareNotSupported()")
				tR2DataHelper.tr2FirmwareNotSupported()
			}
			// The scan stops at the first connectable sighting, whether or not its firmware major
			// version is supported.
			scanJob?.cancel()
		}
	}

	/**
	 * Replaces any current connection. Both the BLE collection and the writer loop run as children
	 * of connectionJob, so cancelling it stops both.
	 */
	private suspend fun connectToDevice(
		discoveredDevice: TR2GenericDiscoveredDevice
	) {
		Timber.d("connectDevice")
		connectionJob?.cancel()
		delay(CONNECT_DELAY_MS)
		// Set after the cancel and the pause, because the old job's completion handler calls
		// clearResources, which nulls this field.
		lastConnectedDevice = discoveredDevice
		tr2GenericDiscoveredFlow.value = discoveredDevice
		// Starts each connection in IDLE, so requests are dropped until a request method sets
		// another state.
		setRequestState(TR2BluetoothRequestState.IDLE)
		connectionJob = workScope.launch(dispatchers.io) {
			bleClient.connectToDevice(discoveredDevice.mac, payloadStateFlow)
				.onEach(::processConnectionUpdate)
				.launchIn(this)

			// this is needed for sending requests
			launch {
				writingLooperBlock()
			}
		}
		// On cancellation, resources are cleared and nothing else happens. On normal completion or
		// failure, the device is restored and a reconnect-eligible Disconnected is published,
		// which the watcher acts on after one second.
		connectionJob?.invokeOnCompletion {
			// Captured first because clearResources on the next line nulls it.
			val device = lastConnectedDevice
			clearResources()
			Timber.w("connectionJob completed, reason $it")
			if (it is CancellationException) return@invokeOnCompletion

			lastConnectedDevice = device
			processConnectionUpdate(ConnectionState.Disconnected(shouldReconnect = true, reason = "connection job failed"))
		}
	}

	/**
	 * Sets connectionState to None, not Disconnected, so the reconnect watcher is not triggered.
	 * The request state and the jobs are left untouched.
	 */
	private fun clearResources() {
		requests.clear()
		tr2GenericDiscoveredFlow.value = null
		payloadStateFlow.value = null
		tr2ResponsesFlow.value = null
		connectionState.value = ConnectionState.None
		lastConnectedDevice = null
	}

	/**
	 * Waits one interval, then handles at most one request per interval. For example, with three
	 * requests queued outside a firmware update, they go out at about 100, 200 and 300 ms.
	 */
	internal suspend fun writingLooperBlock() {
		if (!currentCoroutineContext().isActive) return

		if (_requestState == TR2BluetoothRequestState.FIRMWARE_UPDATE) {
			delay(BLUETOOTH_FW_MESSAGE_INTERVAL_IN_MS)
		} else {
			delay(BLUETOOTH_MESSAGE_INTERVAL_IN_MS)
		}

		while (true) {
			val result = synchronized(requests) { requests.removeFirstOrNull() }
			if (result != null) {
				// A request dequeued while IDLE is removed without being sent.
				if (_requestState != TR2BluetoothRequestState.IDLE) {
					// the final firmware message has been sent, go back to idle
					if (_requestState == TR2BluetoothRequestState.FIRMWARE_UPDATE && tR2DataHelper.finalMessageSend) {
						Timber.d("TR2BluetoothRequestState.FIRMWARE_UPDATE && tR2DataModel.INSTANCE.getFinalMessageSend()")
						setRequestState(TR2BluetoothRequestState.IDLE)
					}

					payloadStateFlow.emit(result.byteArray)
				}
			}

			if (!currentCoroutineContext().isActive) return

			if (_requestState == TR2BluetoothRequestState.FIRMWARE_UPDATE) {
				delay(BLUETOOTH_FW_MESSAGE_INTERVAL_IN_MS)
			} else {
				delay(BLUETOOTH_MESSAGE_INTERVAL_IN_MS)
			}
		}
	}

	/**
	 * Also called from connectToDevice's completion handler. States other than the four handled
	 * here are only logged.
	 */
	internal fun processConnectionUpdate(connectionUpdate: ConnectionState) {
		Timber.d(connectionUpdate.toString())
		when (connectionUpdate) {
			is ConnectionState.Disconnected -> {
				connectionState.value = connectionUpdate
				return
			}

			is ConnectionState.Connected -> {
				connectionState.value = connectionUpdate
			}

			is ConnectionState.NotificationRead -> {
				// Null means no response, or a firmware response after an abort. tr2ResponsesFlow
				// then keeps its previous value.
				val response = checkForEdgeCases(connectionUpdate.response) ?: return
				tr2ResponsesFlow.value = response
			}

			is ConnectionState.NotificationWrite -> {
				// Clears the payload once the client reports a write.
				payloadStateFlow.value = null
			}

			else -> {
				Timber.d("noop state $connectionUpdate")
			}
		}
	}

	/**
	 * Each accepted firmware response is stored in the helper and sets FIRMWARE_UPDATE, which
	 * queues the chunk for the helper's next block index. So every device answer drives the next
	 * chunk, until the state is FIRMWARE_UPDATE_ABORTED.
	 */
	private fun checkForEdgeCases(response: TR2Response?): TR2Response? {
		return when (response) {
			is FirmwareUpdateResponse -> {
				if (_requestState != TR2BluetoothRequestState.FIRMWARE_UPDATE_ABORTED) {
					tR2DataHelper.firmwareUpdateResponse = response
					setRequestState(TR2BluetoothRequestState.FIRMWARE_UPDATE)
					response
				} else null
			}

			is DisconnectingResponse -> {
				broadcastDisconnecting(response)
				response
			}

			else -> response
		}
	}

	private fun broadcastDisconnecting(disconnectingResponse: DisconnectingResponse) {
		Timber.tag("TR2-BT-DISC-REASON").d(disconnectingResponse.disconnectReason.name)
		// Only low battery explicitly disables reconnecting. The other two branches use the
		// Disconnected default for shouldReconnect.
		when (disconnectingResponse.disconnectReason) {
			DisconnectReason.CDR_FW_UPDATE -> {
				connectionState.value = ConnectionState.Disconnected(reason = "UpdateCompleted")
			}

			DisconnectReason.CDR_BATTERY_LOW -> {
				connectionState.value = ConnectionState.Disconnected(shouldReconnect = false, reason = "DISCONNECT_LOW_BATTERY")
			}

			else -> {
				connectionState.value = ConnectionState.Disconnected(reason = disconnectingResponse.disconnectReason.name)
			}
		}
	}

	/**
	 * Cancels the scan, connection and reconnect jobs but not the scope, so later calls can still
	 * launch in workScope.
	 */
	override fun cancelOngoingWork() {
		Timber.d("cancelOngoingWork requested")
		workScope.coroutineContext.cancelChildren()
		clearResources()
	}

	/**
	 * INFO and LOG_DIAGNOSTICS queue predefined request lists, while FIRMWARE_UPDATE queues a
	 * single chunk. Other non-IDLE states set here queue nothing, because their callers queue
	 * their own requests.
	 */
	override fun setRequestState(requestState: TR2BluetoothRequestState) {
		Timber.tag("TR2-BT-REQ-STATE").d(requestState.name)
		// The state is assigned before its requests are queued.
		_requestState = requestState
		when (requestState) {
			TR2BluetoothRequestState.INFO -> {
				requests.addAll(TR2Request.GET_INFO)
			}

			TR2BluetoothRequestState.LOG_DIAGNOSTICS -> {
				requests.addAll(TR2Request.LOG_DIAGNOSTICS)
			}

			TR2BluetoothRequestState.FIRMWARE_UPDATE -> {
				val index = tR2DataHelper.getFirmwareBlockIndex()
				val chunk = tR2DataHelper.getFirmwareChunkForBlockIndex(index)
				requests.add(TR2Request.FIRMWARE_UPDATE(index, chunk))
			}

			TR2BluetoothRequestState.IDLE -> {
				Timber.d("idling...")
			}

			else -> {
				Timber.d("noop")
			}
		}
	}
}
