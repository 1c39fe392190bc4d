/*
 * Builds a diagnostics record for a racelink device, which Gson serializes under the fixed
 * snake_case keys. The create factory merges four sources: license status, advertisement data,
 * hardware status and the firmware version reply. License dates come from the status first and
 * fall back to the advertisement. Dates are rendered as UTC strings. The sender and schema fields
 * keep their constructor defaults.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink.dg

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornevik.speedhive.models.diagnostics.DeviceDiagnosticLog
import com.dornevik.speedhive.services.bluetooth.x2racelink.FwResponse
import com.dornevik.speedhive.services.bluetooth.x2racelink.HardwareStatus
import com.dornevik.speedhive.services.bluetooth.x2racelink.LicenseStatus
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkAdvertisementData
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Day-first date pattern, so an instant on 13 September 2020 renders as "13-09-2020".
 */
private const val DATE_PATTERN = "dd-MM-yyyy"

/**
 * Dates are formatted in UTC, so the same instant yields the same day string on every device.
 * (X2RacelinkDiagDtoKt.java is the decompiled facade of this file and stays out of the build.)
 */
private val UTC_DATE_FORMATTER: DateTimeFormatter = DateTimeFormat.forPattern(DATE_PATTERN).withZone(DateTimeZone.UTC)

/**
 * Keep protects the class and its fields from shrinking, because Gson reads the fields
 * reflectively and SerializedName only fixes the JSON key names.
 */
@Keep
data class X2RacelinkDiagDto(
    @SerializedName("batch_id") val batchId: Long?,
    @SerializedName("batch_index") val batchIndex: Int?,
    @SerializedName("production_date") val productionDate: String?,
    @SerializedName("production_date_utc") val productionDateUtc: Long?,
    @SerializedName("license_expired") val licenseExpired: Boolean?,
    @SerializedName("days_valid") val daysValid: Int?,
    @SerializedName("firmware_version") val firmwareVersion: String?,
    @SerializedName("hardware_version") val hardwareVersion: Int?,
    @SerializedName("settings") val settings: SettingsDto?,
    @SerializedName("transponder_number") val transponderNumber: String?,
    @SerializedName("hardware_status") val hardwareStatusDto: HardwareStatusDto?,
    @SerializedName("sender_app_version") val senderAppVersion: String = "1.68.1",
    @SerializedName("sender_platform") val senderPlatform: String = "Android",
    @SerializedName("diagnostics_json_version") val diagnosticsJsonVersion: String = "1.0.0",
    @SerializedName("license_start_date") val licenseStartDate: String?,
    @SerializedName("license_end_date") val licenseEndDate: String?,
    @SerializedName("license_status") val licenseStatus: String?,
    @SerializedName("has_unlimited_license") val hasUnlimitedLicense: Boolean?,
    @SerializedName("dornevik_ble_device_type") val dornevikBleDeviceType: Int?
) : DeviceDiagnosticLog {

    companion object {
        /**
         * Every source except settingsDto may be null, and status defaults to null. The now value
         * is used only to judge whether the license is OK at that moment.
         */
        fun create(
            settingsDto: SettingsDto,
            status: LicenseStatus? = null,
            data: X2RacelinkAdvertisementData?,
            hardwareStatus: HardwareStatus?,
            version: FwResponse.Version?,
            now: Long
        ): X2RacelinkDiagDto {
            // An unlimited license reports no end date. Otherwise the status end date is used,
            // falling back to the advertisement end date. The result is null when neither is
            // present.
            val licenseEndDate = when {
                // Only an explicit true counts. A null data object or a null flag falls through to
                // the date lookup.
                data?.licenseUnlimited == true -> null
                else -> status?.endDateTimeUTC()?.toString(UTC_DATE_FORMATTER)
                    ?: data?.licenseEndDateUTC?.toString(UTC_DATE_FORMATTER)
            }
            return X2RacelinkDiagDto(
                batchId = version?.batchId?.toLong(),
                batchIndex = version?.batchIndex,
                // production date is reported in epoch seconds
                productionDate = version?.productionDate?.times(1000L)?.let {
                    // The input is in milliseconds after the multiply. For example, 1,600,000,000
                    // seconds becomes 1,600,000,000,000 ms and renders as "2020-09-13T12:26:40Z".
                    // The literal Z is accurate because the DateTime below is built in UTC.
                    val pattern = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
                    DateTime(
                        it,
                        DateTimeZone.UTC
                    ).toString(pattern)
                },
                productionDateUtc = version?.productionDate,
                licenseExpired = status?.isExpired(),
                daysValid = status?.durationDays,
                firmwareVersion = "${version?.fwVersionMajor}.${version?.fwVersionMinor}",
                hardwareVersion = version?.hwVersion,
                hardwareStatusDto = HardwareStatusDto.create(hardwareStatus),
                settings = settingsDto,
                transponderNumber = data?.transponderNumber?.toString(),
                licenseStartDate = status?.startDateTimeUTC()?.toString(UTC_DATE_FORMATTER)
                    ?: data?.licenseStartDateUTC?.toString(UTC_DATE_FORMATTER),
                licenseEndDate = licenseEndDate,
                licenseStatus = when (status?.isLicenseOk(now)) {
                    // A null status makes the when-subject null, which lands in else, so a missing
                    // status reports "NOT OK" rather than nothing.
                    true -> "OK"
                    else -> "NOT OK"
                },
                hasUnlimitedLicense = data?.licenseUnlimited,
                dornevikBleDeviceType = data?.deviceType?.value
            )
        }
    }
}
