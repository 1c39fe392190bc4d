/*
 * Request kinds passed to setRequestState, from idle through info, diagnostics, license, firmware
 * update and clock get/set.
 */
package com.dornevik.speedhive.services.bluetooth.tr2;

public enum TR2BluetoothRequestState {
	IDLE,
	INFO,
	LOG_DIAGNOSTICS,
	SET_LICENSE,
	FIRMWARE_UPDATE,
	FIRMWARE_UPDATE_ABORTED,
	RTC_SET,
	RTC_GET
}
