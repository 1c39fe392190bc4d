/*
 * Turns a BLE scan result into a DiscoveredDevice by reading the first manufacturer-data byte as a
 * device id. TR2-family ids wrap the scan result as is. X2 Racelink ids re-parse the raw
 * advertisement and decode its first manufacturer entry. Any exception is logged and yields null.
 */
package com.dornevik.speedhive.services.bluetooth.models

import com.dornevik.speedhive.services.bluetooth.compat.ScanRecord
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkAdvertisementData
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkDiscoveredDevice
import com.dornevik.speedhive.utils.bytes.ByteBufferUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import timber.log.Timber

private const val LOG_ADV_PARSING = false

@OptIn(ExperimentalStdlibApi::class)
fun BleScanResult.toDiscoveredDevice(): DiscoveredDevice? {
  return runCatching {
    // Missing or empty data throws here, and runCatching turns this and every later throw into a
    // logged null.
    require(manufacturerSpecificData != null && manufacturerSpecificData.isNotEmpty()) { "manufacturerSpecificData is not specified" }

    // The first byte of the manufacturer data identifies the device model
    val bb = ByteBuffer.wrap(manufacturerSpecificData)
    bb.order(ByteOrder.LITTLE_ENDIAN)
    val id = ByteBufferUtils.getUnsignedByte(bb, 0)

    // An id with no matching DornevikDevice stops here, while a matched id outside both branches
    // reaches the else branch.
    val device = DornevikDevice.from(id.toInt()) ?: error("Unknown deviceId = null")
    when (device) {
      DornevikDevice.TR2, DornevikDevice.TR2DP, DornevikDevice.TR2_TIMER ->
        TR2GenericDiscoveredDevice(this, device)

      DornevikDevice.X2_RACELINK_GPS, DornevikDevice.X2_RACELINK_PRO, DornevikDevice.X2_RACELINK_CLUB -> {
        val record = ScanRecord.parseFromBytes(requireNotNull(rawBytes))
        requireNotNull(record)
        // Only the first manufacturer-data entry of the re-parsed record is decoded.
        val advApp = requireNotNull(record.manufacturerSpecificData.valueAt(0))
        val advDecrypted = X2RacelinkAdvertisementData(advApp)
        X2RacelinkDiscoveredDevice(macAddress, bleDeviceName, advDecrypted, deviceType = device)
      }

      else -> error("Unknown deviceId = $device")
    }
  }.onFailure { error ->
    Timber.e(error)
  }.getOrNull()
}
