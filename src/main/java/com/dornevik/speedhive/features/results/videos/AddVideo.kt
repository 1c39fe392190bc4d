/*
 * Carries a text and an optional EventVideosInput between screens as a Parcelable, written and
 * read field by field in the same order.
 */
package com.dornevik.speedhive.features.results.videos

import android.os.Parcel
import android.os.Parcelable

class AddVideo(
    var text: String?,
    var eventVideosInput: EventVideosInput?
) : Parcelable {

    /**
     * The nested input is read with its own class's loader so that its CREATOR can be found. This
     * read order must match writeToParcel.
     */
    internal constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable<EventVideosInput>(EventVideosInput::class.java.classLoader)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeParcelable(eventVideosInput, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddVideo> = object : Parcelable.Creator<AddVideo> {
            override fun createFromParcel(`in`: Parcel): AddVideo {
                return AddVideo(`in`)
            }

            override fun newArray(size: Int): Array<AddVideo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
