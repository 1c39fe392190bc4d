package com.dornevik.speedhive.services.bluetooth

/**
 * Battery state of a device as shown on its product screen.
 */
interface IDeviceBatteryInfo {
    /** Charge in percent, 0..100. */
    val percentage: Int

    /** Days of use left, where the device reports it; null otherwise. */
    val days: Int?

    val lowBattery: Boolean

    val fullBattery: Boolean
}
