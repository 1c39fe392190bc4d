/*
 * Wraps a Gson-parsed list of locations so it can be passed between Android components as a
 * Parcelable. writeToParcel stores the list size followed by each element. createFromParcel reads
 * that count back and then reads the same number of elements in the same order.
 */
package com.dornevik.speedhive.models.practice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LocationsResponse(
        @SerializedName("locations") val locations: List<Location>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each location with its class name so it can be read back with readParcelable
        parcel.writeInt(locations.size)
        for (location in locations) {
            parcel.writeParcelable(location, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationsResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): LocationsResponse {
            val classLoader = LocationsResponse::class.java.classLoader
            // This count bounds the loop below. A count of 0 gives an empty list, and the loop
            // reads nothing more from the parcel.
            val count = parcel.readInt()
            val locations = ArrayList<Location?>(count)
            for (i in 0 until count) {
                locations.add(parcel.readParcelable(classLoader))
            }
            return LocationsResponse(locations as List<Location>)
        }

        override fun newArray(size: Int): Array<LocationsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
