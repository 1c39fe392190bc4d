/*
 * Uploads transponder diagnostics to the gateway API in two ways. One path waits for the first
 * discovered transponder, builds a log from its advertisement alone, and uploads it only when it
 * differs from the last upload. The other path sets the Bluetooth request state to LOG_DIAGNOSTICS
 * and gathers the diagnostic chunks plus the RTC, production and transponder responses from the
 * shared response flow into one FullDiagnostics. It then stamps the result with server time and
 * uploads it. Both paths run in appScope with IO-dispatched upstream work, block on the Rx gateway
 * calls, and record their upload in lastSendDiagnostics.
 */
package com.dornevik.speedhive.utils.hardware

import com.dornevik.speedhive.dispatchers.AppScope
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.models.diagnostics.DiagnosticLog
import com.dornevik.speedhive.models.diagnostics.Diagnostics
import com.dornevik.speedhive.models.diagnostics.TR2DiagnosticLog
import com.dornevik.speedhive.models.time.DornevikServerTime
import com.dornevik.speedhive.services.api.DornevikGatewayApi
import com.dornevik.speedhive.services.bluetooth.tr2.TR2BluetoothRequestState
import com.dornevik.speedhive.services.bluetooth.tr2.TR2BluetoothService
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics.DiagnosticsBatteryChargingResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics.DiagnosticsBatteryInfoResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics.DiagnosticsChunk
import com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics.DiagnosticsDevelopmentStatisticsResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics.DiagnosticsResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics.DiagnosticsSensorInfoResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics.DiagnosticsUsageSinceLastChargeResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics.DiagnosticsUsageSinceProductionResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics.FullDiagnostics
import com.dornevik.speedhive.services.bluetooth.tr2.models.production.ProductionInfoResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.rtc.RtcDateTimeResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.transponder.TransponderInfoResponse

import java.util.Date

import kotlinx.coroutines.flow.*

import timber.log.Timber

class DiagnosticsHandlerImpl(
    private val tR2BluetoothService: TR2BluetoothService,
    private val dornevikGatewayApi: DornevikGatewayApi,
    private val appScope: AppScope,
    private val dispatchers: DispatcherProvider,
) : DiagnosticsHandler {

    /**
     * Holds the last log uploaded by either method, and the advertisement path compares against it
     * to skip duplicates. It is null until the first successful upload, and a failed upload leaves
     * it unchanged, so the next attempt retries.
     */
    private var lastSendDiagnostics: TR2DiagnosticLog? = null

    /**
     * Each call launches a new collector. take(1) means only the first non-null discovery seen by
     * that collector is handled, and then the flow completes.
     */
    override fun prepareToSendAdvDiagnostics(userId: String?) {
        tR2BluetoothService.tr2GenericDiscoveredFlow
            .filterNotNull()
            .take(1)
            .onEach {
                // This throws inside onEach, so a null userId ends the flow through catch with
                // only a log line, and nothing is sent.
                require(userId != null) { "user id is null" }

                val transponderNumber = it.advertisementData.transponderNumber

                val diagnosticLog = TR2DiagnosticLog.createTR2DiagnosticLog(it)

                val sendDiagnostics = Diagnostics(
                    userid = userId,
                    logs = arrayListOf(
                        DiagnosticLog(
                            timestamp = Date().time,
                            tx = diagnosticLog
                        ),
                    ),
                )

                // The first call always finds lastSendDiagnostics null, and that value is passed
                // to advertisementDataIsUpdated for the comparison.
                if (diagnosticLog.advertisementDataIsUpdated(lastSendDiagnostics)) {
                    // blockingAwait parks the IO thread until the upload finishes. A failure
                    // throws past the assignment below, so the failed log is not remembered.
                    dornevikGatewayApi.sendDiagnostics(
                        it.advertisementData.tvc,
                        transponderNumber,
                        sendDiagnostics
                    ).blockingAwait()

                    lastSendDiagnostics = diagnosticLog

                    Timber.i("adv diagnostics has been sent")
                } else {
                    Timber.i("advertisementDataIsUpdated was not updated. skip sending")
                }
            }
            .flowOn(dispatchers.io)
            .catch {
                Timber.e(it)
            }
            .onCompletion {
                // catch above absorbs upstream exceptions, so this branch only sees causes that
                // pass it, such as cancellation of appScope.
                if (it != null) {
                    Timber.w("sendAdvDiagnostics was completed with error: $it")
                }
            }
            .launchIn(appScope.scope)
    }

    override fun collectAndSendDiagnostics(userId: String) {
        // This throws synchronously in the caller, before anything is launched, if no transponder
        // has been discovered yet.
        val tr2GenericDiscovered = requireNotNull(tR2BluetoothService.tr2GenericDiscoveredFlow.value)
        val dornevikDevice = tr2GenericDiscovered.device
        val dornevikDeviceVersion = tr2GenericDiscovered.dornevikDeviceVersion

        // This one mutable instance is filled in piecemeal by the response handlers below, and the
        // upload later reads it.
        val diagnostics = FullDiagnostics()

        // Each DiagnosticsResponse fills the field for its chunk type. A repeated chunk overwrites
        // the earlier value, and an unlisted chunk is only logged.
        val diagnosticsResponseFlow = tR2BluetoothService.tr2ResponsesFlow.filterIsInstance<DiagnosticsResponse>().onEach {

            val data = it.byteArray

            when (it.diagnosticsChunk) {
                DiagnosticsChunk.USAGE_SINCE_LAST_CHARGE -> {
                    diagnostics.usageSinceLastChargeResponse = DiagnosticsUsageSinceLastChargeResponse(data)
                }

                DiagnosticsChunk.DEVELOPMENT_STATISTICS -> {
                    diagnostics.developmentStatisticsResponse = DiagnosticsDevelopmentStatisticsResponse(data, dornevikDevice, dornevikDeviceVersion)
                }

                DiagnosticsChunk.BATTERY_INFO -> {
                    diagnostics.batteryInfoResponse = DiagnosticsBatteryInfoResponse(data, dornevikDevice, dornevikDeviceVersion)
                }

                DiagnosticsChunk.SENSOR_INFO -> {
                    diagnostics.sensorInfoResponse = DiagnosticsSensorInfoResponse(data, dornevikDevice, dornevikDeviceVersion)
                }

                DiagnosticsChunk.USAGE_SINCE_PRODUCTION -> {
                    diagnostics.usageSinceProductionResponse = DiagnosticsUsageSinceProductionResponse(data)
                }

                DiagnosticsChunk.BATTERY_CHARGING -> {
                    diagnostics.batteryChargingResponse = DiagnosticsBatteryChargingResponse(data, dornevikDevice)
                }

                else -> Timber.w("unknown diagnosticsChunk = ${it.diagnosticsChunk}")
            }
        }
            // only pass on once every diagnostics chunk has been received
            .filter {
                diagnostics.diagnosticsChunksComplete
            }

        val rtcFlow = tR2BluetoothService.tr2ResponsesFlow.filterIsInstance<RtcDateTimeResponse>()

        val productionInfoFlow = tR2BluetoothService.tr2ResponsesFlow.filterIsInstance<ProductionInfoResponse>()

        val transponderResponseFlow = tR2BluetoothService.tr2ResponsesFlow.filterIsInstance<TransponderInfoResponse>()

        // combine waits until all four flows have emitted at least once. Because the diagnostics
        // flow is filtered, the first combined value appears only after every chunk plus an RTC,
        // production and transponder response have arrived.
        combine(
            diagnosticsResponseFlow,
            rtcFlow,
            productionInfoFlow,
            transponderResponseFlow
        ) { _, rtcResponse, productionInfoResponse, transponderResponse ->
            diagnostics.rtcGetResponse = rtcResponse
            diagnostics.productionInfoResponse = productionInfoResponse
            // The RTC and production responses are stored as a side effect, and only the
            // transponder response travels downstream.
            transponderResponse
        }
            .onStart {
                // onStart runs when collection begins, before combine subscribes to the response
                // flows.
                tR2BluetoothService.setRequestState(TR2BluetoothRequestState.LOG_DIAGNOSTICS)
            }
            .take(1)
            .onEach {
                // This blocks until the gateway's time stream emits its first value. The result
                // may be null, and so may its millis.
                val serverTime: DornevikServerTime? = dornevikGatewayApi.time.blockingFirst()
                // Converts milliseconds to seconds for the log. It stays null when there is no
                // server time.
                val time = serverTime?.millis?.div(1000)

                val advertisementData = tr2GenericDiscovered.advertisementData

                // A transponder that advertises no device type is treated as a TR2.
                val diagnosticLog = TR2DiagnosticLog.createTR2DiagnosticLog(advertisementData.deviceType ?: DornevikDevice.TR2, it, diagnostics, time)

                val sendDiagnostics = Diagnostics(
                    userid = userId,
                    logs = arrayListOf(
                        DiagnosticLog(
                            timestamp = serverTime?.millis ?: Date().time,
                            tx = diagnosticLog
                        ),
                    ),
                )

                dornevikGatewayApi.sendDiagnostics(
                    advertisementData.tvc,
                    it.transponderNumber,
                    sendDiagnostics
                ).blockingAwait()

                // Recording the full log here means a later advertisement-only upload is compared
                // against it.
                lastSendDiagnostics = diagnosticLog

                Timber.i("full diagnostics has been sent")
            }
            .catch {
                Timber.e(it)
            }
            .flowOn(dispatchers.io)
            .onCompletion {
                if (it != null) {
                    Timber.w("collectAndSendDiagnostics was completed with error: $it")
                }
            }
            .launchIn(appScope.scope)
    }
}
