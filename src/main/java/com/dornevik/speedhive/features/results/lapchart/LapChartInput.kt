/*
 * Carries the lap chart screen's input (classifications, lap chart, sport and session id) across a
 * Parcel. The parcel constructor, which CREATOR calls, reads fields in the same order
 * writeToParcel writes them. The companion also has helpers that write or read a string-keyed map
 * of LapChartItem as a size followed by key/value pairs.
 */
package com.dornevik.speedhive.features.results.lapchart

import android.os.Parcel
import android.os.Parcelable
import com.dornevik.speedhive.helpers.LapChartItem
import com.dornevik.speedhive.models.eventresults.sessions.Classifications
import com.dornevik.speedhive.models.eventresults.sessions.LapChart

class LapChartInput(
    var classifications: Classifications?,
    var lapChart: LapChart?,
    var sport: String?,
    var sessionId: Int
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes; changing either order alone corrupts every
     * field after the change.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Classifications::class.java.classLoader),
        parcel.readParcelable(LapChart::class.java.classLoader),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(classifications, flags)
        parcel.writeParcelable(lapChart, flags)
        parcel.writeString(sport)
        parcel.writeInt(sessionId)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LapChartInput> = object : Parcelable.Creator<LapChartInput> {
            override fun createFromParcel(parcel: Parcel): LapChartInput {
                return LapChartInput(parcel)
            }

            override fun newArray(size: Int): Array<LapChartInput?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads the count, then that many key/value pairs. Pairs with a null key are dropped, so
         * the map can end up smaller than size; values may be null.
         */
        private fun getMap(parcel: Parcel): HashMap<String, LapChartItem?> {
            val size = parcel.readInt()
            val map = HashMap<String, LapChartItem?>()
            for (i in 0 until size) {
                val k = parcel.readString()
                val v = parcel.readParcelable<LapChartItem>(LapChartItem::class.java.classLoader)
                if (k != null) {
                    map[k] = v
                }
            }
            return map
        }

        /**
         * Writes the size and then each key/value pair, which is the layout getMap reads back.
         */
        private fun setMap(map: HashMap<String, LapChartItem>, writeToParcel: Parcel, flags: Int) {
            writeToParcel.writeInt(map.size)
            for ((key, value) in map) {
                writeToParcel.writeString(key)
                writeToParcel.writeParcelable(value, flags)
            }
        }
    }
}
