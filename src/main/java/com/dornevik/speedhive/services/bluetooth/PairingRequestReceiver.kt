/*
 * Answers a Bluetooth PIN pairing request with the PIN given at construction. It reads the device
 * extra through the typed API on Tiramisu and later, or the deprecated call before that. It then
 * aborts the ordered broadcast so lower-priority receivers do not get it.
 */
package com.dornevik.speedhive.services.bluetooth

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

class PairingRequestReceiver(private val pin: String) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || intent.action != BluetoothDevice.ACTION_PAIRING_REQUEST)
            return
        val device = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        }
        val type = intent.getIntExtra(
            BluetoothDevice.EXTRA_PAIRING_VARIANT,
            BluetoothDevice.ERROR
        )
        // Other variants, and a missing variant that defaults to ERROR, pass through untouched.
        if (type == BluetoothDevice.PAIRING_VARIANT_PIN) {
            device?.setPin(pin.toByteArray())
            abortBroadcast()
        }
    }
}
