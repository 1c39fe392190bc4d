// Stands in for Bluetooth LE devices (TR2, X2 RaceLink, X2 Link) at the RxAndroidBle boundary: a fake RxBleClient that a run puts where the app takes its RxBleClient.
package com.dornevik.speedhive.services.bluetooth

import android.bluetooth.BluetoothAdapter
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.RxBleDeviceServices
import com.polidea.rxandroidble2.RxBleScanResult
import com.polidea.rxandroidble2.scan.BackgroundScanner
import com.polidea.rxandroidble2.scan.IsConnectable
import com.polidea.rxandroidble2.scan.ScanCallbackType
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanRecord
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/*
 * Test stand-ins at the device boundary: a fake RxBleClient, RxBleDevice and RxBleConnection, so
 * that the app's own BLE and protocol code runs against scripted devices.
 */

private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        when (method.name) {
            "toString" -> "fake ${T::class.java.simpleName}"
            "hashCode" -> 0
            "equals" -> false
            else -> answer(method.name, args ?: emptyArray())
        }
    } as T

/** The GATT side of one device: records writes and answers them with notifications. */
class FakeGatt(
    /** Notifications (characteristic to bytes) the device sends after a write. */
    var onWrite: (UUID, ByteArray) -> List<Pair<UUID, ByteArray>> = { _, _ -> emptyList() },
) {
    val written = CopyOnWriteArrayList<Pair<UUID, ByteArray>>()
    val readValues = ConcurrentHashMap<UUID, ByteArray>()
    private val notifications = ConcurrentHashMap<UUID, PublishSubject<ByteArray>>()

    private fun channel(uuid: UUID) = notifications.getOrPut(uuid) { PublishSubject.create() }

    fun notify(uuid: UUID, bytes: ByteArray) = channel(uuid).onNext(bytes)

    fun writesTo(uuid: UUID) = written.filter { it.first == uuid }.map { it.second }

    // Any RxBleConnection call other than setupNotification, writeCharacteristic,
    // readCharacteristic and discoverServices throws UnsupportedOperationException here, and
    // discoverServices gives no services, unlike RxAndroidBle, which returns the device's
    // discovered services.
    val connection: RxBleConnection = fake { name, args ->
        when (name) {
            "setupNotification" ->
                Observable.just<Observable<ByteArray>>(channel(args[0] as UUID)).concatWith(Observable.never())
            "writeCharacteristic" -> Single.fromCallable {
                val uuid = args[0] as UUID
                val bytes = args[1] as ByteArray
                written += uuid to bytes
                onWrite(uuid, bytes).forEach { (to, answer) -> notify(to, answer) }
                bytes
            }
            "readCharacteristic" -> readValues[args[0] as UUID]?.let { Single.just(it) }
                ?: Single.error<ByteArray>(IllegalStateException("nothing to read"))
            "discoverServices" -> Single.just(RxBleDeviceServices(emptyList()))
            else -> throw UnsupportedOperationException(name)
        }
    }
}

/**
 * The fake device is CONNECTED from the start and ignores establishConnection's arguments, unlike
 * RxAndroidBle, where a device is DISCONNECTED until it connects; any other RxBleDevice call
 * throws.
 */
fun fakeDevice(mac: String, gatt: FakeGatt, name: String? = null): RxBleDevice = fake { method, _ ->
    when (method) {
        "establishConnection" -> Observable.just(gatt.connection).concatWith(Observable.never())
        "observeConnectionStateChanges" ->
            Observable.just(RxBleConnection.RxBleConnectionState.CONNECTED).concatWith(Observable.never())
        "getConnectionState" -> RxBleConnection.RxBleConnectionState.CONNECTED
        "getMacAddress" -> mac
        "getName" -> name
        "getBluetoothDevice" -> BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
        else -> throw UnsupportedOperationException(method)
    }
}

/** An advertisement of the company's devices: one manufacturer entry (id 1737) with data. */
fun fakeScanResult(device: RxBleDevice, manufacturerData: ByteArray): ScanResult {
    val raw = byteArrayOf((manufacturerData.size + 3).toByte(), 0xFF.toByte(), 0xC9.toByte(), 0x06) + manufacturerData
    val record: ScanRecord = fake { method, args ->
        when (method) {
            "getBytes" -> raw
            "getManufacturerSpecificData" -> if (args.isNotEmpty() && args[0] == 1737) manufacturerData else null
            "getServiceUuids", "getDeviceName" -> null
            else -> throw UnsupportedOperationException(method)
        }
    }
    return ScanResult(device, -60, 0L, ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES, record, IsConnectable.CONNECTABLE)
}

class FakeRxBleClient(
    val devices: Map<String, RxBleDevice> = emptyMap(),
    var scans: Observable<ScanResult> = Observable.never(),
) : RxBleClient() {
    val scanFilters = CopyOnWriteArrayList<ScanFilter>()

    /**
     * An unknown MAC gives null here, unlike RxAndroidBle, which gives a device for any valid MAC
     * address.
     */
    override fun getBleDevice(macAddress: String): RxBleDevice? = devices[macAddress]
    /**
     * The scans are returned whatever the settings and filters, which are only recorded, unlike
     * RxAndroidBle, which applies them.
     */
    override fun scanBleDevices(scanSettings: ScanSettings, vararg scanFilters: ScanFilter): Observable<ScanResult> {
        this.scanFilters += scanFilters
        return scans
    }
    /**
     * The client is always READY and grants permissions, unlike RxAndroidBle, which follows the
     * adapter and runtime permissions.
     */
    override fun getState() = State.READY
    override fun observeStateChanges(): Observable<State> = Observable.never()
    override fun getBondedDevices(): Set<RxBleDevice> = emptySet()
    override fun getConnectedPeripherals(): Set<RxBleDevice> = emptySet()
    override fun scanBleDevices(vararg filterServiceUUIDs: UUID): Observable<RxBleScanResult> = Observable.never()
    override fun getBackgroundScanner(): BackgroundScanner = throw UnsupportedOperationException()
    override fun isScanRuntimePermissionGranted() = true
    override fun isConnectRuntimePermissionGranted() = true
    override fun getRecommendedScanRuntimePermissions() = emptyArray<String>()
    override fun getRecommendedConnectRuntimePermissions() = emptyArray<String>()
}

/**
 * The 22 advertised bytes of a TR2 family device (see AdvertisementData): model, status (bit 5
 * connectable, bit 4 licence active, low nibble sports type), number, battery, firmware, licence
 * start and days (from 2000-01-01), clock date and the 8-byte TVC.
 */
fun tr2Advertisement(
    model: Int = 0,
    number: Int,
    connectable: Boolean = true,
    firmwareMajor: Int = 2,
    licenceStart: Int = 8000,
    licenceDays: Int = 365,
): ByteArray {
    val b = ByteArray(22)
    b[0] = model.toByte()
    b[1] = ((if (connectable) 0x20 else 0) or 0x10 or 0x01).toByte()
    b[2] = number.toByte(); b[3] = (number shr 8).toByte(); b[4] = (number shr 16).toByte()
    b[5] = 40
    b[6] = 3; b[7] = firmwareMajor.toByte()
    b[8] = licenceStart.toByte(); b[9] = (licenceStart shr 8).toByte()
    b[10] = licenceDays.toByte(); b[11] = (licenceDays shr 8).toByte()
    b[12] = 0x40; b[13] = 0x20
    for (i in 14 until 22) b[i] = (0xA0 + i).toByte()
    return b
}
