/*
 * Resumes a waiting coroutine once a bond-state broadcast reports the device as bonded, and asks
 * the device to bond again when the broadcast reports no bond or has no bond-state extra.
 */
package com.dornevik.speedhive.services.bluetooth

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.polidea.rxandroidble2.RxBleDevice
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class BondingStateReceiver(private val cc: CancellableContinuation<Unit>, private val rxBleDevice: RxBleDevice) :
  BroadcastReceiver() {
  override fun onReceive(context: Context?, intent: Intent?) {
    if (intent != null) {
      val bondState =
        intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
      // After the continuation has finished or been cancelled, later broadcasts are ignored, so
      // resume is never called twice.
      if (!cc.isActive) return
      when (bondState) {
        BluetoothDevice.BOND_NONE -> rxBleDevice.bluetoothDevice.createBond()
        BluetoothDevice.BOND_BONDED -> cc.resume(Unit)
      }
    }
  }
}
