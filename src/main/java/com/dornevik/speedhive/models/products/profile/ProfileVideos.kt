/*
 * Wraps a list of ProfileVideo items so the whole list travels in one Parcel, with each element
 * written and rebuilt through ProfileVideo's own parceling.
 */
package com.dornevik.speedhive.models.products.profile

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class ProfileVideos (
        val videos: ArrayList<ProfileVideo>?): Parcelable {

    /**
     * ProfileVideo.CREATOR rebuilds each element, and a list written as null reads back as null.
     */
    protected constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(ProfileVideo.CREATOR))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(videos)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileVideos> {
            override fun createFromParcel(source: Parcel): ProfileVideos {
                return ProfileVideos(source)
            }

            override fun newArray(size: Int): Array<ProfileVideos?> {
                return arrayOfNulls(size)
            }
        }
    }
}
