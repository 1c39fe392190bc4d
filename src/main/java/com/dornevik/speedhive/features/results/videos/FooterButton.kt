/*
 * Holds one nullable text string as a list row that can be written to and read from a Parcel.
 * EventVideosViewModel adds it as the last row of the video list.
 */
package com.dornevik.speedhive.features.results.videos

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

class FooterButton(text: String): Parcelable {
    var text: String? = text

    /**
     * Starts with empty text, then replaces it with the parcel's string, which may be null.
     */
    protected constructor(parcel: Parcel) : this("") {
        text = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the text is written, matching the single read in the parcel constructor.
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @SuppressLint("ParcelCreator")
        @JvmField
        val CREATOR = object : Parcelable.Creator<FooterButton> {
            override fun createFromParcel(parcel: Parcel): FooterButton {
                return FooterButton(parcel)
            }

            override fun newArray(size: Int): Array<FooterButton?> {
                return arrayOfNulls(size)
            }
        }
    }
}
