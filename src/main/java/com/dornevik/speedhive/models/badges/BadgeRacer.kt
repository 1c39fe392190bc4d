/*
 * Holds one racer shown on a badge and makes it Parcelable, writing and reading its four fields in
 * one fixed order.
 */
package com.dornevik.speedhive.models.badges

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.dornevik.speedhive.utils.KParcelable
import com.dornevik.speedhive.utils.parcelableCreator
import java.util.Locale

data class BadgeRacer(
    val number: String?,
    val name: String?,
    val position: Int?,
    val accountId: String?
) : KParcelable {

    /**
     * Reads the fields in the same order that writeToParcel writes them, so a null position comes
     * back as 0.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    )

    /**
     * For number "12" and name "Ann" this returns "12 ANN"; with an empty or null number it
     * returns only the uppercased name.
     */
    fun startNumberAndName(): String? {
        var number = name
        if (!TextUtils.isEmpty(this.number)) {
            number = "${this.number} $name"
        }

        return number?.uppercase(Locale.getDefault())
    }


    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(number)
        writeString(name)
        writeInt(position ?: 0)
        writeString(accountId)
    }

    companion object {
        @JvmField
        val CREATOR = parcelableCreator(::BadgeRacer)
    }
}
