package com.dornevik.speedhive.services.bluetooth.models

import com.dornevik.speedhive.models.products.DeviceSubscription

/**
 * A device found by a Bluetooth scan. It stays in a discovery list until discoveryTimeOutMillis
 * have passed since discoveredTimeStampMillis (see discoveryv2 isExpired()).
 */
interface DiscoveredDevice {
    val mac: String

    /** Wall-clock time (ms) when the device was last seen. */
    val discoveredTimeStampMillis: Long

    /** How long (ms) the device counts as present after it was last seen. */
    val discoveryTimeOutMillis: Long

    /** True when the device is one of the signed-in user's products. */
    val isMyDevice: Boolean

    /** The product type id (chip type) used to look up images and firmware; null if unknown. */
    val typeId: String?
        get() = null

    val subscription: DeviceSubscription?
        get() = null

    val advData: AdvertisementData?
        get() = null

    fun shouldSyncSubscription(): Boolean = false
}
