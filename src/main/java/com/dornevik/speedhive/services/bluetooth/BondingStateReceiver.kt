/*
 * Turns Bluetooth bond-state broadcasts into the result of a suspended coroutine. It resumes the
 * held continuation normally once the device reports bonded. If the bond falls back to none, it
 * unregisters itself and the pairing receiver and resumes with an exception.
 */
package com.dornevik.speedhive.services.bluetooth

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class BondingStateReceiver(
    private val cc: CancellableContinuation<Unit>,
    private val pairingRequestReceiver: PairingRequestReceiver
) :
    BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        // A broadcast without the extra defaults to BOND_NONE and so counts as a failed bond.
        val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
        // A continuation may be resumed only once, so broadcasts that arrive after resumption or
        // cancellation are ignored.
        if (!cc.isActive) return
        when (bondState) {
            BluetoothDevice.BOND_BONDED -> {
                cc.resume(Unit)
            }

            BluetoothDevice.BOND_NONE -> {
                runCatching {
                    context?.unregisterReceiver(pairingRequestReceiver)
                    context?.unregisterReceiver(this)
                }
                cc.resumeWithException(IllegalStateException("failed to bond"))
            }
        }
    }
}
