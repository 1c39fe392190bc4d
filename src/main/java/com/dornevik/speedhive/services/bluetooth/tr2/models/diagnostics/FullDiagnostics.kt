/*
 * Gathers diagnostic responses into one mutable holder whose nullable fields start null and are
 * filled one at a time, with a flag telling when all six diagnostics chunks are present.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics

import com.dornevik.speedhive.services.bluetooth.tr2.models.production.ProductionInfoResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.rtc.RtcDateTimeResponse

/**
 * As a data class, its equals, hashCode and copy cover all eight properties.
 */
data class FullDiagnostics(
  var usageSinceLastChargeResponse: DiagnosticsUsageSinceLastChargeResponse? = null,
  var developmentStatisticsResponse: DiagnosticsDevelopmentStatisticsResponse? = null,
  var batteryInfoResponse: DiagnosticsBatteryInfoResponse? = null,
  var sensorInfoResponse: DiagnosticsSensorInfoResponse? = null,
  var usageSinceProductionResponse: DiagnosticsUsageSinceProductionResponse? = null,
  var batteryChargingResponse: DiagnosticsBatteryChargingResponse? = null,
  var rtcGetResponse: RtcDateTimeResponse? = null,
  var productionInfoResponse: ProductionInfoResponse? = null
) {
  /**
   * Recomputed on each read, it needs only the six Diagnostics fields to be non-null; a missing
   * RTC or production-info response still counts as complete.
   */
  val diagnosticsChunksComplete: Boolean
    get() = usageSinceLastChargeResponse != null
        && developmentStatisticsResponse != null
        && batteryInfoResponse != null
        && sensorInfoResponse != null
        && usageSinceProductionResponse != null
        && batteryChargingResponse != null
}
