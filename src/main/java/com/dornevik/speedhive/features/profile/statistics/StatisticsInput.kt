/*
 * Carries the two compared account ids and an optional filter, all nullable, and can write itself
 * to and rebuild itself from an Android Parcel.
 */
package com.dornevik.speedhive.features.profile.statistics

import android.os.Parcel
import android.os.Parcelable
import com.dornevik.speedhive.utils.KParcelable

data class StatisticsInput @JvmOverloads constructor(

        val leftAccountId: String? = null,
        val rightAccountId: String? = null,
    val filter: String? = null) : KParcelable {
    /**
     * Fields are read in the same order writeToParcel writes them. Reordering one side without the
     * other would swap the ids or the filter.
     */
    constructor(parcel: Parcel) : this(
            leftAccountId = parcel.readString(),
            rightAccountId = parcel.readString(),
        filter = parcel.readString()) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(leftAccountId)
        dest.writeString(rightAccountId)
        dest.writeString(filter)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up by name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<StatisticsInput> {
            override fun createFromParcel(source: Parcel): StatisticsInput {
                return StatisticsInput(source)
            }

            override fun newArray(size: Int): Array<StatisticsInput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
