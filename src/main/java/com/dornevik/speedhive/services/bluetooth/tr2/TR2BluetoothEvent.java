/*
 * Events the TR2 Bluetooth layer can report; the only one is a low-battery disconnect.
 */
package com.dornevik.speedhive.services.bluetooth.tr2;

public enum TR2BluetoothEvent {
	DISCONNECT_LOW_BATTERY,
}
