package com.dornevik.speedhive.services.bluetooth

import com.dornevik.speedhive.services.bluetooth.models.BleScanResult
import com.polidea.rxandroidble2.scan.ScanResult

/**
 * 5 * 1000 ms, so 5 seconds.
 */
private const val DEFAULT_SCAN_RETRY_MS = 5 * 1000L

private const val BLE_LOG_LEVEL = Int.MAX_VALUE
private const val BLE_LOGGING_ENABLED = true

private const val LOG_TAG = "BLE-RX-NEW"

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
    scanRecord.getManufacturerSpecificData(1737)
)
