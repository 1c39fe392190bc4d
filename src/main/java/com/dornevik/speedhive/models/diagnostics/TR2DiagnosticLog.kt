/*
 * Builds one flat diagnostics record for a transponder from either of two sources: the
 * advertisement data of a discovered device, or a connected session's info response plus a bundle
 * of optional diagnostic sub-responses. Each companion factory creates the record from its
 * constructor values and then fills groups of nullable properties with apply blocks. A property
 * left null means its source did not supply it, or that it is cleared for the TR2DP device type.
 * advertisementDataIsUpdated compares a subset of advertisement-derived properties so a caller can
 * tell whether a newer record differs.
 */
package com.dornevik.speedhive.models.diagnostics

import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics.FullDiagnostics
import com.dornevik.speedhive.services.bluetooth.tr2.models.transponder.TransponderInfoResponse

import org.joda.time.format.DateTimeFormat

/**
 * Kotlin data class equals, hashCode, copy and toString use only these three constructor
 * properties, so two logs with different body properties still compare equal if these match.
 */
data class TR2DiagnosticLog(
    val transponder_number: String,
    var firmware_version: String = "unknown",
    var hardware_version: String = "unknown"
) : DeviceDiagnosticLog {

    /**
     * Fixed values carried by every log; they are body properties, so copy never changes them and
     * equality ignores them.
     */
    val sender_platform = "Android"
    val sender_app_version = 1680102
    val diagnostics_json_version = "2.1.1"

    /**
     * Set only by the advertisement factory, as is connectable below.
     */
    var dornevik_ble_device_type: String? = null
    var connectable: Boolean? = null

    /**
     * When true, both factories skip license_end_date, so it stays null.
     */
    var has_unlimited_license: Boolean? = null

    /**
     * Narrowed with toByte, which keeps only the low 8 bits: a value of 200 would be stored as
     * -56.
     */
    var transponder_sports_type: Byte? = null
    /**
     * Hours remaining narrowed to Byte, so 130 would become -126; the connected factory leaves it
     * null for TR2DP.
     */
    var battery_status: Byte? = null
    /**
     * Either "OK" or "NOT OK"; the advertisement factory derives it from licenseActive, the
     * connected factory from the negation of licenseExpired.
     */
    var license_status: String? = null
    var license_active: Boolean? = null
    var license_end_date: String? = null
    var license_start_date: String? = null
    var days_valid: Int? = null
    /**
     * Date only, in the dd-MM-yyyy pattern, so the time of day is dropped.
     */
    var rtc_date: String? = null
    /**
     * Set only by the connected factory.
     */
    var status_flags: Short? = null

    /**
     * This block and all properties below are filled only by the connected factory, each group
     * from its own optional sub-response; a missing sub-response leaves its group null.
     */
    var remaining_charge_counter: Int? = null
    var runmode_switches: Int? = null
    var reset_count: Byte? = null
    var total_hits: Int? = null
    var hard_fault_pc: Int? = null
    var hard_fault_lr: Int? = null
    var error_flags: Short? = null
    var stack_usage_max: Short? = null
    var watchdog_resets: Byte? = null
    var debug_counter: Byte? = null
    var driverid_switch_count: Byte? = null
    var eventqueue_usage_max: Byte? = null
    var battery_preemptive_shutdown: Byte? = null
    var nvm_write_count: Int? = null
    var temperature_low: Byte? = null
    var temperature_high: Byte? = null
    var temperature_current: Byte? = null
    var battery_last_drain_sec: Long? = null
    var battery_voltage_on_drain_mv: Int? = null

    /**
     * From usageSinceLastChargeResponse, while the since_born idle, hits and BLE values come from
     * usageSinceProductionResponse and the charging ones from batteryChargingResponse.
     */
    var runmode_advertising_sec_since_charge: Int? = null
    var runmode_battery_idle_sec_since_charge: Int? = null
    var runmode_battery_hits_sec_since_charge: Int? = null
    var runmode_battery_ble_connected_sec_since_charge: Int? = null

    var runmode_battery_idle_sec_since_born: Int? = null
    var runmode_battery_hits_sec_since_born: Int? = null
    var runmode_battery_ble_advertising_sec_since_born: Int? = null
    var runmode_battery_ble_connected_sec_since_born: Int? = null
    var runmode_battery_low_charging_sec_since_born: Int? = null
    var runmode_battery_high_charging_sec_since_born: Int? = null
    var runmode_battery_low_charging_sec_since_charge: Int? = null
    var runmode_battery_high_charging_sec_since_charge: Int? = null

    /**
     * rtc_drift is rtc_utc minus the caller's reference seconds, so a positive value means the
     * transponder clock is ahead.
     */
    var rtc: String? = null
    var rtc_utc: Long? = null
    var rtc_drift: Long? = null

    /**
     * broken_hits is set only for firmware 1.5 or newer; broken_hit_count only by the connected
     * factory, and only when batteryInfoResponse is present.
     */
    var broken_hits: Boolean? = null
    var broken_hit_count: Long? = null

    /**
     * From productionInfoResponse.
     */
    var batch_index: Long? = null
    var batch_id: Long? = null
    var product_id: Long? = null
    var production_date_utc: Long? = null
    var production_date: String? = null

    /**
     * Returns true if any compared property differs. With a null argument every log?.x is null,
     * and transponder_number is non-null, so the result is always true. Battery, connectable, RTC
     * and license_status changes are not compared.
     */
    fun advertisementDataIsUpdated (log: TR2DiagnosticLog?): Boolean {
        return  this.transponder_number != log?.transponder_number ||
                this.firmware_version != log?.firmware_version ||

                this.license_active != log?.license_active ||
                this.license_start_date != log?.license_start_date ||
                this.days_valid != log?.days_valid ||
                this.license_end_date != log?.license_end_date ||

                this.broken_hits != log?.broken_hits ||
                this.broken_hit_count != log?.broken_hit_count
    }

    companion object {
        /**
         * Day-month-year with zero padding, used for all license and RTC dates except
         * production_date.
         */
        private const val datePattern = "dd-MM-yyyy"

        /**
         * Builds a log from advertisement data alone; the advertisement's deviceType must be
         * non-null, or the !! throws NullPointerException. hardware_version keeps its default
         * "unknown".
         */
        fun createTR2DiagnosticLog(discoveredDevice: TR2GenericDiscoveredDevice): TR2DiagnosticLog {

            val dateTimeFormatter = DateTimeFormat.forPattern(datePattern)
            val adv = discoveredDevice.advertisementData

            val log = TR2DiagnosticLog(
                    transponder_number = adv.transponderNumber.toString(),
                    firmware_version = adv.firmwareVersion
            )

            log.apply {
                dornevik_ble_device_type = adv.deviceType!!.string
                transponder_sports_type = adv.transponderSportsType.value.toByte()
                battery_status = adv.batteryHoursRemaining.toByte()
                connectable = adv.connectable

                license_active = adv.licenseActive
                license_start_date = adv.licenseStartDateUTC.toString(dateTimeFormatter)
                days_valid = adv.licenseDaysValid

                has_unlimited_license = adv.licenseUnlimited

                rtc_date = adv.rtcCurrentDateUTC.toString(dateTimeFormatter)

                // Based on licenseActive here, whereas the connected factory uses licenseExpired.
                license_status = if (adv.licenseActive) "OK" else "NOT OK"

                // Unlimited licenses keep license_end_date null.
                if (!adv.licenseUnlimited) {
                    license_end_date = adv.licenseEndDateUTC.toString(dateTimeFormatter)
                }

                // broken_hits is set only for firmware 1.5 or newer. Otherwise it stays null.
                if (adv.firmwareMajorVersion > 1 ||
                        (adv.firmwareMajorVersion == 1 && adv.firmwareMinorVersion >= 5)) {
                    broken_hits = adv.brokenHitsDetected
                }
            }
            return log
        }

        /*
        * Diagnostics recieved thru normal ble connection with tr2
        * */
        fun createTR2DiagnosticLog(
            deviceType: DornevikDevice,
            tr2: TransponderInfoResponse,
            diagnostics: FullDiagnostics,
            referenceUtc: Long? = null
        ): TR2DiagnosticLog {
            // Drives every null-for-TR2DP choice below: battery status, charge counter, drain
            // values, preemptive shutdown and high-charging times are cleared for TR2DP, while
            // driverid_switch_count is set only for TR2DP.
            val isTR2dp = deviceType == DornevikDevice.TR2DP

            val dateTimeFormatter = DateTimeFormat.forPattern(datePattern)
            // Base properties come from the info response and are always set, unlike the optional
            // groups that follow.
            val log = TR2DiagnosticLog(
                    transponder_number = tr2.transponderNumber.toString(),
                    firmware_version = tr2.firmwareVersion,
                    hardware_version = tr2.hardwareVersion
            ).apply {
                transponder_sports_type = tr2.transponderSportsType.value.toByte()
                license_start_date = tr2.licenseStartDateUTC.toString(dateTimeFormatter)
                days_valid = tr2.licenseDaysValid
                rtc_date = tr2.rtcCurrentDateUTC.toString(dateTimeFormatter)
                status_flags = tr2.statusFlags.toShort()

                battery_status = if(!isTR2dp) tr2.batteryHoursRemaining.toByte() else null
                has_unlimited_license = tr2.licenseUnlimited
                // The opposite of licenseExpired, so a non-expired license reads "OK".
                license_status = if (!tr2.licenseExpired) "OK" else "NOT OK"

                if (!tr2.licenseUnlimited) {
                    license_end_date = tr2.licenseEndDateUTC.toString(dateTimeFormatter)
                }
            }

            // Each sub-response may be null; let skips the whole group, leaving those properties
            // null.
            diagnostics.productionInfoResponse?.let {
                log.apply {
                    batch_index = it.batchIndex
                    batch_id = it.batchId
                    product_id = it.productId
                    production_date_utc = it.productionDateEpochSeconds
                    // ISO-style pattern with literal T and Z; production_date stays null when
                    // productionDateUTC is null.
                    production_date = it.productionDateUTC?.toString(DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))
                }
            }

            diagnostics.usageSinceLastChargeResponse?.let {
                log.apply {
                    // Converted with toInt, which keeps the low 32 bits of larger values.
                    runmode_battery_idle_sec_since_charge = it.idle.toInt()
                    runmode_battery_hits_sec_since_charge = it.hits.toInt()
                    runmode_advertising_sec_since_charge = it.bleAdvertising.toInt()
                    runmode_battery_ble_connected_sec_since_charge = it.bleConnected.toInt()
                }
            }

            diagnostics.developmentStatisticsResponse?.let {
                log.apply {
                    hard_fault_pc = it.hardfaultPc
                    hard_fault_lr = it.hardfaultLr
                    // toShort and toByte narrow by keeping the low bits, so out-of-range counters
                    // wrap negative.
                    error_flags = it.errorFlags.toShort()
                    stack_usage_max = it.stackUsageMax.toShort()
                    watchdog_resets = it.watchdogResets.toByte()
                    debug_counter = it.debugCount.toByte()
                    eventqueue_usage_max = it.eventQueueUsageMax.toByte()
                    // ?. keeps a null field null; the if then chooses by device type which of
                    // these two properties can be non-null.
                    battery_preemptive_shutdown = if(!isTR2dp) it.batteryPreemptiveShutdown?.toByte() else null
                    driverid_switch_count = if(isTR2dp) it.driveridSwitchCount?.toByte() else null
                }
            }

            diagnostics.batteryInfoResponse?.let {
                log.apply {
                    // Cleared for TR2DP even when the response carries a value.
                    remaining_charge_counter = if(!isTR2dp) it.remainingChargeCounter else null
                    runmode_switches = it.modeSwitches
                    reset_count = it.resetCount.toByte()
                    total_hits = it.kermitCount
                }
            }

            diagnostics.sensorInfoResponse?.let {
                log.apply {
                    nvm_write_count = it.nvmWriteCount.toInt()
                    temperature_low = it.tempMin.toByte()
                    temperature_high = it.tempMax.toByte()
                    temperature_current = it.tempLast.toByte()
                    // Both drain values are cleared for TR2DP.
                    battery_last_drain_sec = if(!isTR2dp) it.batteryLastDrainSec else null
                    battery_voltage_on_drain_mv = if(!isTR2dp) it.voltageOnDrainMv else null
                }
            }

            diagnostics.usageSinceProductionResponse?.let {
                log.apply {
                    runmode_battery_idle_sec_since_born = it.batteryIdleSec.toInt()
                    runmode_battery_hits_sec_since_born = it.batteryHitsSec.toInt()
                    runmode_battery_ble_advertising_sec_since_born = it.batteryBleAdvertisingSec.toInt()
                    runmode_battery_ble_connected_sec_since_born = it.batteryBleConnectedSec.toInt()
                }
            }

            diagnostics.batteryChargingResponse?.let {
                log.apply {
                    runmode_battery_low_charging_sec_since_born = it.batteryLowChargingSinceBorn.toInt()
                    // High-charging times are cleared for TR2DP, while the low-charging times are
                    // always copied.
                    runmode_battery_high_charging_sec_since_born = if(!isTR2dp) it.batteryHighChargingSinceBorn?.toInt() else null
                    runmode_battery_low_charging_sec_since_charge = it.batteryLowChargingSinceCharge.toInt()
                    runmode_battery_high_charging_sec_since_charge = if(!isTR2dp) it.batteryHighChargingSinceCharge?.toInt() else null
                }
            }

            diagnostics.rtcGetResponse?.let {
                log.apply {
                    rtc = it.dateTimeISO8601
                    // Example: rtc_utc 1005 with referenceUtc 1000 gives rtc_drift 5; with no
                    // referenceUtc the drift stays null.
                    rtc_utc = it.utcInSeconds
                    // Drift of the transponder clock relative to the given reference time
                    referenceUtc?.let { ref -> if (rtc_utc != null) rtc_drift = rtc_utc!! - ref }
                }
            }

            // Same version gate as the advertisement factory: 1.4 fails, while 1.5 and 2.0 pass.
            if (tr2.firmwareMajorVersion > 1 ||
                    (tr2.firmwareMajorVersion == 1 && tr2.firmwareMinorVersion >= 5)) {
                log.apply {
                    broken_hits = tr2.brokenHitsDetected
                    // Null when batteryInfoResponse is missing, even on new firmware.
                    broken_hit_count = diagnostics.batteryInfoResponse?.brokenHitCount
                }
            }

            return log
        }
    }
}
