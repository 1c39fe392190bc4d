/*
 * Holds a Gson-parsed response made of a location, its practice activities and an activity count,
 * and lets Android pass it between components as a Parcelable. writeToParcel and createFromParcel
 * must keep the same field order: location, list size, each activity, then activityCount. A change
 * to one method has to be mirrored in the other, or later reads pick up the wrong values.
 */
package com.dornevik.speedhive.models.practice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActivitiesInfoResponse(
        @SerializedName("location") val location: Location,
        @SerializedName("activities") val activities: List<PracticeActivity>,
        @SerializedName("activityCount") val activityCount: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(location, flags)
        // Size first, then each activity with its class name so it can be read back with readParcelable
        parcel.writeInt(activities.size)
        for (activity in activities) {
            parcel.writeParcelable(activity, flags)
        }
        parcel.writeInt(activityCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivitiesInfoResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ActivitiesInfoResponse {
            val classLoader = ActivitiesInfoResponse::class.java.classLoader
            // The !! throws if the location was written as null, because the constructor requires
            // a non-null location.
            val location = parcel.readParcelable<Location>(classLoader)!!
            val count = parcel.readInt()
            // For example, a stored size of 3 makes the loop read exactly three parcelables. Only
            // then does the final readInt land on activityCount.
            val activities = ArrayList<PracticeActivity?>(count)
            for (i in 0 until count) {
                activities.add(parcel.readParcelable(classLoader))
            }
            return ActivitiesInfoResponse(location, activities as List<PracticeActivity>, parcel.readInt())
        }

        override fun newArray(size: Int): Array<ActivitiesInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
