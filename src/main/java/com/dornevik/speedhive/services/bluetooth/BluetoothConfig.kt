package com.dornevik.speedhive.services.bluetooth

import android.os.ParcelUuid

/**
 * GATT identifiers of the TR2 and X2 Link devices and the X2 Link challenge key.
 *
 * The project's sources don't give these device values. The UUIDs below are placeholders in the
 * nil-UUID range, so the app talks to no real device until they are replaced, and X2_LINK_KEY is
 * a hidden value: this all-zero key is a placeholder that does not answer a real X2 Link challenge.
 */
object BluetoothConfig {
    @JvmField
    val TR2_SERVICE_NOTIFY_UUID: ParcelUuid = ParcelUuid.fromString("00000000-0000-0000-0000-000000000a01")

    @JvmField
    val TR2_SERVICE_WRITE_UUID: ParcelUuid = ParcelUuid.fromString("00000000-0000-0000-0000-000000000a02")

    @JvmField
    val X2_LINK_SERVICE_UUID: ParcelUuid = ParcelUuid.fromString("00000000-0000-0000-0000-000000000b00")

    @JvmField
    val X2_LINK_SERVICE_NOTIFY_UUID: ParcelUuid = ParcelUuid.fromString("00000000-0000-0000-0000-000000000b01")

    @JvmField
    val X2_LINK_SERVICE_WRITE_UUID: ParcelUuid = ParcelUuid.fromString("00000000-0000-0000-0000-000000000b02")

    /** TEA key (4 x 32 bits) of the X2 Link challenge; a placeholder, see above. */
    @JvmField
    val X2_LINK_KEY: IntArray = IntArray(4)
}
