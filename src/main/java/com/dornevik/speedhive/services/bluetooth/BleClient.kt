/*
 * Declares a Bluetooth LE client contract built on coroutines. Scanning is a flow of discovered
 * devices, connecting returns a flow of connection states, and characteristics are read, written
 * or observed by UUID. Adapter state uses the RxAndroidBle client state type, and bonding offers
 * both a suspending wait and an API 33 automatic attempt.
 */
package com.dornevik.speedhive.services.bluetooth

import android.bluetooth.BluetoothGattService
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.dornevik.speedhive.services.bluetooth.models.DiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.tr2.ConnectionState
import com.polidea.rxandroidble2.RxBleClient.State as BleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import java.util.UUID

interface BleClient {

    val scansFlow: Flow<DiscoveredDevice>

    /**
     * This overload needs API 31 (Android S). The overload taking a payloadStateFlow has no such
     * requirement and can be called without a version check.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    fun connectToDevice(deviceId: String, timeout: Long = 5): Flow<ConnectionState>

    fun connectToDevice(deviceId: String, payloadStateFlow: StateFlow<ByteArray?>): Flow<ConnectionState>

    fun bluetoothStateFlow(): Flow<BleState>

    fun characteristicFlow(uuid: UUID): Flow<ByteArray?>

    val connectionFlow: Flow<ConnectionState?>

    /**
     * Because it is a StateFlow, it always holds a current value, so collectors get the latest
     * error, or null, at once.
     */
    val errorFlow: StateFlow<Throwable?>

    suspend fun write(uuid: UUID, byteArray: ByteArray)

    suspend fun readCharacteristic(uuid: UUID): ByteArray?

    @RequiresApi(33)
    suspend fun attemptToAutoBond(
        context: Context,
        deviceId: String,
        pin: String
    )

    suspend fun discoverCapabilities(): List<BluetoothGattService?>

    fun isBonded(deviceId: String): Boolean

    fun isConnectedToDevice(deviceId: String): Boolean

    suspend fun waitUntilDeviceIsBonded(context: Context, deviceId: String)
}
