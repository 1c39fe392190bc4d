/*
 * Parcelable input for the product screen: sports type, transponder number and subscription end
 * date, written and read by hand.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import android.os.Parcel
import com.dornevik.speedhive.services.bluetooth.tr2.models.TransponderSportsType
import com.dornevik.speedhive.utils.KParcelable
import com.dornevik.speedhive.utils.parcelableCreator

class TR2ProductInputModel(
        var transponderSportsType : TransponderSportsType?,
        var transponderNumber : Int,
        var subscriptionEndDate : String?
) : KParcelable {
    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR = parcelableCreator(::TR2ProductInputModel)
    }

    // A negative ordinal marks a missing sports type
    constructor(parcel: Parcel): this (
            parcel.readInt().let { if (it >= 0) TransponderSportsType.values()[it] else null },
            parcel.readInt(),
            parcel.readString())

    /**
     * The write order is type ordinal, number, then date, and it must match the read order in the
     * Parcel constructor. A null type is written as -1. Reordering the TransponderSportsType enum
     * changes which ordinal maps to which type.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(
            transponderSportsType?.ordinal ?: -1
    ).let {
        dest.writeInt(transponderNumber)
    }.let {
        dest.writeString(subscriptionEndDate)
    }

    override fun describeContents(): Int {
        return super.describeContents()
    }
}
