/*
 * Holds one RSS news article as an immutable value that can be passed between Android components
 * through a Parcel. writeToParcel stores the fields in declaration order, and CREATOR reads them
 * back in the same order. Only imageUrl may be null.
 */
package com.dornevik.speedhive.features.rss

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Keep stops R8 or ProGuard from removing or renaming the class and its members.
 */
@Keep
data class MotorSportItem(
    val guid: String,
    val title: String,
    val link: String,
    val description: String,
    val imageUrl: String?,
    val category: String,
    val pubDate: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must stay in step with createFromParcel, because a Parcel stores values
     * without names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(guid)
        writeString(title)
        writeString(link)
        writeString(description)
        writeString(imageUrl)
        writeString(category)
        writeString(pubDate)
    }

    companion object CREATOR : Parcelable.Creator<MotorSportItem> {
        /**
         * Each non-null field uses !!, so a parcel holding null for any of them throws
         * NullPointerException; imageUrl is read without that check.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            MotorSportItem(
                guid = readString()!!,
                title = readString()!!,
                link = readString()!!,
                description = readString()!!,
                imageUrl = readString(),
                category = readString()!!,
                pubDate = readString()!!
            )
        }

        override fun newArray(size: Int): Array<MotorSportItem?> = arrayOfNulls(size)
    }
}
