/*
 * Wraps a raw advertisement byte array as AdvertisementData and, on construction, reads one
 * unsigned byte at FIELD_BATTERY_STATUS_POS into a battery percentage and a charging flag. The
 * snapshot map adds both values to the parent's entries. Parceling stores only the raw bytes, so
 * CREATOR rebuilds the object and init derives the battery fields again.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import android.bluetooth.BluetoothGattCharacteristic
import android.os.Parcel
import android.os.Parcelable
import com.dornevik.speedhive.services.bluetooth.models.AdvertisementData
import com.dornevik.speedhive.utils.nordicutils.hasBitSet
import com.polidea.rxandroidble2.helpers.ValueInterpreter

class X2RacelinkAdvertisementData(val bytes: ByteArray) : AdvertisementData(bytes) {
    var batteryPercentage: Int? = null
    var batteryIsCharging: Boolean? = null

    init {
        val bit = ValueInterpreter.getIntValue(bytes, BluetoothGattCharacteristic.FORMAT_UINT8, FIELD_BATTERY_STATUS_POS)
        // The low seven bits give the percentage and bit 7 the charging flag; e.g. 0xD5 (213)
        // gives 0x55 = 85 percent, charging.
        this.batteryPercentage = bit and 0x7f
        this.batteryIsCharging = bit.hasBitSet(7)
    }

    override val snapshot: Map<String, String>
        get() {
            val values = super.snapshot.toMutableMap().also {
                it["batteryPercentage="] = "${batteryPercentage}"
                it["batteryIsCharging="] = "${batteryIsCharging}"
            }

            return values
        }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeByteArray(bytes)

    companion object CREATOR : Parcelable.Creator<X2RacelinkAdvertisementData> {
        override fun createFromParcel(parcel: Parcel) = X2RacelinkAdvertisementData(parcel.createByteArray()!!)
        override fun newArray(size: Int): Array<X2RacelinkAdvertisementData?> = arrayOfNulls(size)
    }

}
