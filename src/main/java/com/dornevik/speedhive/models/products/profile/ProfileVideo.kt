/*
 * Holds one profile video's ids, racer name and description, and lets Android pass it between
 * components as a Parcelable; the Parcel constructor must read fields in the order writeToParcel
 * writes them.
 */
package com.dornevik.speedhive.models.products.profile

import android.os.Parcel
import android.os.Parcelable

data class ProfileVideo(
        val id: String?,
        val racerId: String?,
        val eventId: Int?,
        val sessionId: Int?,
        val racerName: String?,
        val description: String?
        ) : Parcelable {

    /**
     * Reads follow the write order exactly; swapping any two would shift every later value into
     * the wrong field.
     */
    protected constructor(parcel: Parcel) : this (
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString() )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nulls are flattened on write, so a null id comes back as empty text and a null eventId
        // as 0; a round trip never restores null.
        dest.writeString(this.id ?: "")
        dest.writeString(this.racerId ?: "")
        dest.writeInt(this.eventId ?: 0)
        dest.writeInt(this.sessionId ?: 0)
        dest.writeString(this.racerName ?: "")
        dest.writeString(this.description ?: "")
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileVideo> {
            override fun createFromParcel(source: Parcel): ProfileVideo {
                return ProfileVideo(source)
            }

            override fun newArray(size: Int): Array<ProfileVideo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
