/*
 * Decodes a TR2 advertisement payload into sports type, flags, battery and real-time clock date,
 * all parsed once in the constructor from the raw bytes. The battery hours and the sports type
 * together build a TR2BatteryInfo, and the sports type sets that object's capacity. Only the raw
 * bytes go into a Parcel, so a restored instance re-parses them and rebuilds every field.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models

import android.os.Parcel
import android.os.Parcelable

import com.dornevik.speedhive.SpeedhiveConstants
import com.dornevik.speedhive.services.bluetooth.models.AdvertisementData
import com.dornevik.speedhive.utils.nordicutils.hasBitSet
import com.polidea.rxandroidble2.helpers.ValueInterpreter

import org.joda.time.DateTime

class TR2AdvertisementData(val bytes: ByteArray) : AdvertisementData(bytes) {
    var transponderSportsType: TransponderSportsType
    @JvmField
    var brokenHitsDetected: Boolean
    @JvmField
    var licenseActive: Boolean
    var batteryHoursRemaining: Int
    var batteryInfo: TR2BatteryInfo

    @JvmField
    var rtcCurrentDateFrom2000: Int
    var rtcCurrentDateUTC: DateTime

    init {
        // The low nibble of byte 1 gives the sports type; the same byte carries the two flag bits
        // read below.
        transponderSportsType = TransponderSportsType.from(ValueInterpreter.getIntValue(bytes, ValueInterpreter.FORMAT_UINT8, 1) and 0xF)

        val typeAndBrokenHits: Byte = bytes[1]

        brokenHitsDetected = typeAndBrokenHits.hasBitSet(6)
        licenseActive = typeAndBrokenHits.hasBitSet(4)

        // Masking with 0x7F drops the top bit, so the hours range from 0 to 127.
        batteryHoursRemaining = ValueInterpreter.getIntValue(bytes, ValueInterpreter.FORMAT_UINT8, FIELD_BATTERY_STATUS_POS) and 0x7F

        batteryInfo = TR2BatteryInfo(batteryHoursRemaining, transponderSportsType)

        rtcCurrentDateFrom2000 = ValueInterpreter.getIntValue(bytes, ValueInterpreter.FORMAT_UINT16, 12)
        // Bytes 12 and 13 are read as an unsigned day count, which is added to YEAR_2000.
        rtcCurrentDateUTC = SpeedhiveConstants.YEAR_2000.plusDays(rtcCurrentDateFrom2000)
    }

    override val snapshot: Map<String, String> get() {
        val snapshot = super.snapshot.toMutableMap()

        snapshot["transponderSportsType="] = "$transponderSportsType"
        snapshot["batteryHoursRemaining="] = "$batteryHoursRemaining"
        snapshot["batteryInfo="] = "$batteryInfo"
        snapshot["licenseActive="] = "$licenseActive"
        snapshot["brokenHitsDetected="] = "$brokenHitsDetected"
        snapshot["rtcCurrentDateUTC="] = "$rtcCurrentDateUTC"

        return snapshot
    }

    //region Parcelizable
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByteArray(bytes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TR2AdvertisementData> = object : Parcelable.Creator<TR2AdvertisementData> {
            override fun createFromParcel(parcel: Parcel): TR2AdvertisementData {
                // Throws if the parcel holds no byte array.
                return TR2AdvertisementData(parcel.createByteArray()!!)
            }

            override fun newArray(size: Int): Array<TR2AdvertisementData?> {
                return arrayOfNulls(size)
            }
        }
    }
    //endregion
}
