/*
 * Holds the results of one BLE scan for a device. Its identity depends only on the MAC address and
 * advertised name.
 */
package com.dornevik.speedhive.services.bluetooth.models

import android.os.ParcelUuid

data class BleScanResult(
	val macAddress: String,
	val bleDeviceName: String?,
	val rawBytes: ByteArray?,
	val serviceUuids: List<ParcelUuid>?,
	val manufacturerSpecificData: ByteArray?
) {

	/**
	 * rawBytes, serviceUuids and manufacturerSpecificData are ignored here, so two scans of one
	 * device with different payloads compare equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as BleScanResult
		if (macAddress != other.macAddress) return false
		if (bleDeviceName != other.bleDeviceName) return false

		return true
	}

	/**
	 * Hashes only the two fields compared in equals.
	 */
	override fun hashCode(): Int {
		var result = macAddress.hashCode()
		result = 31 * result + (bleDeviceName?.hashCode() ?: 0)
		return result
	}
}
