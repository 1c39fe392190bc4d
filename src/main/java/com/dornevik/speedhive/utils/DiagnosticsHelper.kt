/*
 * Uploads a transponder's full diagnostics to the gateway API, stamped with the server's time. It
 * does nothing unless TR2DataService already holds a transponder info response and a logged-in
 * user id is stored. Server time is fetched first, then a TR2DiagnosticLog and its Diagnostics
 * package are built from it and sent. On completion the log is kept in
 * TR2DataService.lastSendDiagnostics. The chain runs on the io scheduler, and both subscribe
 * callbacks are empty, so errors end without any notice.
 */
package com.dornevik.speedhive.utils

import android.content.Context
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.models.diagnostics.DiagnosticLog
import com.dornevik.speedhive.models.diagnostics.Diagnostics
import com.dornevik.speedhive.models.diagnostics.TR2DiagnosticLog
import com.dornevik.speedhive.services.RestService
import com.dornevik.speedhive.services.bluetooth.tr2.TR2DataService
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics.FullDiagnostics
import com.dornevik.speedhive.services.bluetooth.tr2.models.transponder.TransponderInfoResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date

class DiagnosticsHelper {
    companion object {

        fun sendDiagnostics(getDiagnostics: FullDiagnostics, appContext: Context, tr2GenericDiscoveredDevice: TR2GenericDiscoveredDevice?) {
            TR2DataService.transponderInfoResponse?.let { transponderInfoResponse ->
                val transponderId = transponderInfoResponse.transponderNumber
                // Returning here exits sendDiagnostics before any network call.
                val userId = UserPreferencesHelper.getUserLoginCredentials(appContext)?.user?.userId
                        ?: return
                // The log gets server time in seconds, so 5500 ms becomes 5. If the time is
                // missing, the log's value is null, while the DiagnosticLog entry falls back to
                // the device clock. The device type is TR2 when no advertisement data is
                // available.
                RestService.getInstance().dornevikGatewayApi().time
                        .flatMapCompletable { serverTime ->
                            val diagnosticLog = TR2DiagnosticLog.createTR2DiagnosticLog(
                                    tr2GenericDiscoveredDevice?.advertisementData?.deviceType
                                            ?: DornevikDevice.TR2,
                                    transponderInfoResponse,
                                    getDiagnostics,
                                    serverTime?.millis?.div(1000))

                            // create diagnostic package
                            val diagnosticsData = Diagnostics(
                                    userId,
                                    arrayListOf(
                                            DiagnosticLog(serverTime?.millis ?: Date().time, diagnosticLog)
                                    )
                            )

                            // lastSendDiagnostics changes only after a completed upload, so a
                            // failed send leaves the earlier value in place.
                            RestService.getInstance().dornevikGatewayApi()
                                    .sendDiagnostics(tr2GenericDiscoveredDevice?.advertisementData?.tvc, transponderId, diagnosticsData)
                                    .doOnComplete { TR2DataService.lastSendDiagnostics = diagnosticLog }
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({}, {})
            }
        }

    }
}
