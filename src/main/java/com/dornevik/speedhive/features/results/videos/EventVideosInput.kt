/*
 * Carries the event id and an optional account id between screens as a Parcelable; the parcel
 * constructor must read in the same order writeToParcel writes, int then string.
 */
package com.dornevik.speedhive.features.results.videos

import android.os.Parcel
import android.os.Parcelable

class EventVideosInput @JvmOverloads constructor(
    var eventId: Int,
    var accountId: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(eventId)
        parcel.writeString(accountId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EventVideosInput> {
            override fun createFromParcel(parcel: Parcel): EventVideosInput {
                return EventVideosInput(parcel)
            }

            override fun newArray(size: Int): Array<EventVideosInput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
