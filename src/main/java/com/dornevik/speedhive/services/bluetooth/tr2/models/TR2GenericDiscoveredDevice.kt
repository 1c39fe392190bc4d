/*
 * Represents one TR2-family device seen in a Bluetooth scan: its address, advertised name, parsed
 * manufacturer advertisement and device kind, plus an identifier derived from the address. Data
 * comes either from a scan result, whose raw bytes toAdvertisementData parses, or field by field
 * from a parcel. Product details stay absent until loadTransponderInfo fetches them, and
 * subscription and shouldSyncSubscription read only those details. writeToParcel and Creator must
 * keep the same field order, because the parcel holds values by position alone.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models

import android.os.Parcel
import android.os.Parcelable
import com.dornevik.speedhive.models.products.DeviceDetails
import com.dornevik.speedhive.models.products.DeviceSubscription
import com.dornevik.speedhive.models.products.chips.MstSubscriptionType
import com.dornevik.speedhive.models.version.DeviceFirmwareMetadata
import com.dornevik.speedhive.repositories.ProductRepository
import com.dornevik.speedhive.services.bluetooth.compat.ScanRecord
import com.dornevik.speedhive.services.bluetooth.models.AdvertisementData
import com.dornevik.speedhive.services.bluetooth.models.BleScanResult
import com.dornevik.speedhive.services.bluetooth.models.DiscoveredDevice
import com.dornevik.speedhive.utils.StringUtils
import java.util.Date
import java.util.UUID

class TR2GenericDiscoveredDevice: DiscoveredDevice, Parcelable {
    override val mac: String
    override val discoveredTimeStampMillis: Long
    val name: String
    val advertisementData: TR2AdvertisementData

    val device: DornevikDevice

    private var _isMyDevice: Boolean = false
    /**
     * isMyDevice and setIsMyDevice both write _isMyDevice, which counts in equals and hashCode and
     * is written to the parcel.
     */
    override var isMyDevice: Boolean
        get() = _isMyDevice
        set(value) {
            _isMyDevice = value
        }
    fun setIsMyDevice(value: Boolean) {
        _isMyDevice = value
    }

    /**
     * Null until the parcel constructor supplies it or loadTransponderInfo fills it; while it is
     * null, subscription is null and shouldSyncSubscription returns false.
     */
    var deviceDetails: DeviceDetails? = null

    override val subscription: DeviceSubscription?
        get() {
            // Picks the first non-null entry whose type maps to X2TX; null details, a null list or
            // no match all yield null.
            val sub = deviceDetails?.subscriptions?.firstOrNull { it != null && MstSubscriptionType.from(it.subscriptionType) == MstSubscriptionType.X2TX }
            return sub
        }

    /**
     * Built anew on every read from the two advertised firmware version fields.
     */
    val dornevikDeviceVersion: DornevikDeviceVersion
        get() = DornevikDeviceVersion(
            major = advertisementData.firmwareMajorVersion,
            minor = advertisementData.firmwareMinorVersion
        )

    /**
     * Only the TR2 and TR2_TIMER kinds report battery data; every other DornevikDevice returns
     * false.
     */
    fun hasBatteryInformation(): Boolean {
        return when(device) {
            DornevikDevice.TR2, DornevikDevice.TR2_TIMER -> true
            else -> false
        }
    }

    val uuid: UUID

    override val typeId: String get() = advertisementData.tr2TransponderChipType.chipType

    /**
     * Stamps discovery with the current wall-clock time and uses an empty name when the scan has
     * none; a supplied data object skips parsing the scan bytes.
     */
    @ExperimentalStdlibApi
    constructor(scanResult: BleScanResult, device: DornevikDevice, data: TR2AdvertisementData? = null) {
        this.mac = scanResult.macAddress
        this.name = scanResult.bleDeviceName ?: ""
        this.discoveredTimeStampMillis = Date().time

        this.advertisementData = data ?: scanResult.toAdvertisementData()

        this.device = device

        // nameUUIDFromBytes hashes the address bytes, so the same MAC always gives the same UUID,
        // and a parcel round trip rebuilds it from the MAC instead of storing it.
        uuid = UUID.nameUUIDFromBytes(mac.toByteArray())
    }


    /**
     * Used by Creator; keeps the given timestamp instead of taking the current time.
     */
    @ExperimentalStdlibApi
    constructor(mac: String, discoveredTimeStampMillis: Long, name: String, advertisementData: TR2AdvertisementData, device: DornevikDevice, myDevice: Boolean = false, deviceDetails: DeviceDetails? = null) {
        this.mac = mac
        this.discoveredTimeStampMillis = discoveredTimeStampMillis
        this.name = name
        this.advertisementData = advertisementData
        this.device = device
        this._isMyDevice = myDevice
        this.deviceDetails = deviceDetails

        uuid = UUID.nameUUIDFromBytes(mac.toByteArray())
    }

    /**
     * Does nothing when tvc is empty or transponderNumber is 0; otherwise it blocks the calling
     * thread until the repository's first emission, passing transponderNumber for both number
     * arguments.
     */
    fun loadTransponderInfo() {
        val tvc = advertisementData.tvc
        val transponderNumber = advertisementData.transponderNumber
        if (!StringUtils.isEmpty(tvc) && transponderNumber != 0) {
            // Any failure is swallowed, leaving deviceDetails as it was.
            try {
                deviceDetails = ProductRepository
                    .getTransponderInfo(tvc, transponderNumber, transponderNumber)
                    .blockingFirst()
            } catch (ignored: Throwable) {
            }
        }
    }

    var fwMetaData: DeviceFirmwareMetadata? = null

    override val discoveryTimeOutMillis: Long
        get() {
            // 30 (sec) * 1000 (millis)
            return TR2_DISCOVERY_TIME_OUT_MILLIS
        }

    /**
     * Returns true only when both end dates are non-empty and the two strings differ.
     */
    override fun shouldSyncSubscription(): Boolean {
        // compare end date with device end date (if present).
        with (subscription) {
            if (this == null) return false
            if ((endDate?.length ?: 0) == 0) return false
            if ((deviceEndDate?.length ?: 0) == 0) return false

            return !(endDate.equals(deviceEndDate))
        }
    }

    override val advData: AdvertisementData?
        get() = advertisementData

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TR2GenericDiscoveredDevice

        // discoveredTimeStampMillis, uuid and fwMetaData are left out, so two sightings of the
        // same device at different times can compare equal.
        if (mac != other.mac) return false
        if (name != other.name) return false
        if (advertisementData != other.advertisementData) return false
        if (device != other.device) return false
        if (_isMyDevice != other._isMyDevice) return false
        if (deviceDetails != other.deviceDetails) return false

        return true
    }

    /**
     * Combines the same fields as equals with a multiplier of 31; null details add 0.
     */
    override fun hashCode(): Int {
        var result = mac.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + advertisementData.hashCode()
        result = 31 * result + device.hashCode()
        result = 31 * result + _isMyDevice.hashCode()
        result = 31 * result + (deviceDetails?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the argument order in Creator.createFromParcel.
        dest.writeString(mac)
        dest.writeLong(discoveredTimeStampMillis)
        dest.writeString(name)
        advertisementData.writeToParcel(dest, flags)
        // The enum is stored by name, so renaming a DornevikDevice constant makes valueOf throw for
        // parcels written with the old name.
        dest.writeString(device.name)
        dest.writeInt(if (_isMyDevice) 1 else 0)
        val deviceDetails = deviceDetails
        if (deviceDetails != null) {
            // A 1 or 0 marker comes before the optional details so the reader knows whether to
            // parse them.
            dest.writeInt(1)
            deviceDetails.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<TR2GenericDiscoveredDevice> {
        @OptIn(ExperimentalStdlibApi::class)
        override fun createFromParcel(parcel: Parcel): TR2GenericDiscoveredDevice {
            // A null string in the parcel makes !! throw NullPointerException.
            return TR2GenericDiscoveredDevice(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    TR2AdvertisementData.CREATOR.createFromParcel(parcel),
                    DornevikDevice.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) DeviceDetails.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<TR2GenericDiscoveredDevice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        private const val TR2_DISCOVERY_TIME_OUT_MILLIS: Long = 30000

        @JvmField
        val CREATOR: Parcelable.Creator<TR2GenericDiscoveredDevice> = Creator()

        @ExperimentalStdlibApi
        fun BleScanResult.toAdvertisementData(): TR2AdvertisementData {
            // The raw advertisement bytes are parsed as a scan record, and the manufacturer data
            // at index 0 becomes the TR2 payload; missing bytes or missing data throw
            // IllegalArgumentException.
            val bytes= rawBytes ?: throw IllegalArgumentException("Required value was null.")
            val record = ScanRecord.parseFromBytes(bytes)
            val data = record?.manufacturerSpecificData?.valueAt(0) ?: throw IllegalArgumentException("Required value was null.")
            return TR2AdvertisementData(data)
        }
    }

}
