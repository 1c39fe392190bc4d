/*
 * Models an X2 Racelink device found by a Bluetooth scan, built from its MAC and advertisement
 * data. Server-side device details and firmware metadata are assigned into mutable fields after
 * discovery. The subscription, firmware-mismatch and sync checks are recomputed from those fields
 * on every read, so they stay null or false until the fields are set. typeId combines the device
 * model with the advertised license flag.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import com.dornevik.speedhive.models.products.DeviceDetails
import com.dornevik.speedhive.models.products.DeviceSubscription
import com.dornevik.speedhive.models.products.chips.MstSubscriptionType
import com.dornevik.speedhive.models.version.DeviceFirmwareMetadata
import com.dornevik.speedhive.services.bluetooth.models.DiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice

import java.util.Date
import java.util.UUID

/**
 * The uuid default is a name-based UUID from the MAC bytes, so the same MAC always yields the same
 * UUID.
 */
class X2RacelinkDiscoveredDevice(
    override val mac: String,
    val deviceName: String? = null,
    override val advData: X2RacelinkAdvertisementData,
    override val discoveredTimeStampMillis: Long = Date().time,
    val deviceType: DornevikDevice,
    val uuid: UUID = UUID.nameUUIDFromBytes(mac.toByteArray())
) : DiscoveredDevice {

    override var isMyDevice: Boolean = false

    var deviceMetaData: DeviceDetails? = null
    var fwMetaData: DeviceFirmwareMetadata? = null

    override val subscription: DeviceSubscription?
        get() = deviceMetaData?.subscriptions?.find {
            // This takes the first non-null subscription whose type maps to X2TX. It is null when
            // deviceMetaData is unset or nothing matches.
            it != null && MstSubscriptionType.from(it.subscriptionType) == MstSubscriptionType.X2TX
        }

    /**
     * This is null until fwMetaData is set. The comparison ignores case, so "1.2.A" against
     * "1.2.a" gives false.
     */
    val isFwMismatched: Boolean?
        get() = fwMetaData?.number?.let { !advData.firmwareVersionShort.equals(it, ignoreCase = true) }

    /**
     * 30_000 ms is 30 seconds.
     */
    override val discoveryTimeOutMillis: Long = 30_000

    /**
     * True when the subscription end date differs from the end date stored on the device.
     */
    override fun shouldSyncSubscription(): Boolean {
        // The dates are compared as raw strings, so the same date in two formats counts as
        // differing.
        return subscription?.let { subscription ->
            !subscription.endDate.isNullOrEmpty()
                    && !subscription.deviceEndDate.isNullOrEmpty()
                    && !subscription.endDate.equals(subscription.deviceEndDate)
        } ?: false
    }

    /**
     * The match is on deviceType.value, not on enum identity. Any other model yields null.
     */
    override val typeId: String?
        get() = when (deviceType.value) {
            DornevikDevice.X2_RACELINK_GPS.value -> {
                // For example, a GPS unit advertising an unlimited license gives
                // "racelinkv2gpsgo".
                if (advData.licenseUnlimited) "racelinkv2gpsgo" else "racelinkv2gpsflex"
            }

            DornevikDevice.X2_RACELINK_PRO.value -> {
                if (advData.licenseUnlimited) "racelinkv2progo" else "racelinkv2proflex"
            }

            DornevikDevice.X2_RACELINK_CLUB.value -> {
                if (advData.licenseUnlimited) "racelinkv2clubgo" else "racelinkv2clubflex"
            }

            else -> null
        }
}
