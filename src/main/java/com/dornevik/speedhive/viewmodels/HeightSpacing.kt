/*
 * Hand-written Parcelable holding one float.
 */
package com.dornevik.speedhive.viewmodels

import android.os.Parcel
import android.os.Parcelable

data class HeightSpacing ( val value: Float ) : Parcelable {

    /**
     * Reads the float in the same order writeToParcel wrote it.
     */
    constructor(parcel: Parcel) : this(parcel.readFloat())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(value)
    }

    override fun describeContents(): Int = 0

    /**
     * CREATOR is the companion object Android looks up to rebuild instances and typed arrays from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<HeightSpacing> {
        override fun createFromParcel(parcel: Parcel): HeightSpacing = HeightSpacing(parcel)

        override fun newArray(size: Int): Array<HeightSpacing?> = arrayOfNulls(size)
    }
}
