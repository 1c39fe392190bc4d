/*
 * Holds one competitor's lap chart state and makes it Parcelable: start number, name, previous and
 * selected lap, animation and selection flags, positions keyed by int, and lap data. writeToParcel
 * and the Parcel constructor must handle the fields in the same order. The position map goes
 * through setMap as a size followed by key/position pairs, and getMap reads it back the same way.
 */
package com.dornevik.speedhive.helpers

import android.os.Parcel
import android.os.Parcelable
import com.dornevik.speedhive.models.eventresults.sessions.LapData
import com.dornevik.speedhive.models.eventresults.sessions.Position

class LapChartItem(var startNumber: String? = null,
                   var name: String? = null,
                   var previousLap: Int,
                   var selectedLap: Int,
                   var animate: Boolean = false,
                   var positionMap: HashMap<Int, Position> = HashMap(),
                   var selected: Boolean = false,
                   var lapData: LapData? = null) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Each boolean comes back
     * from one byte, and any non-zero byte means true.
     */
    constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readString(),
      parcel.readInt(),
      parcel.readInt(),
      parcel.readByte() != 0.toByte(),
      getMap(parcel),
      parcel.readByte() != 0.toByte(),
      parcel.readSerializable() as? LapData) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startNumber)
        parcel.writeString(name)
        parcel.writeInt(previousLap)
        parcel.writeInt(selectedLap)
        parcel.writeByte(if (animate) 1 else 0)
        setMap(positionMap, parcel, flags)
        parcel.writeByte(if (selected) 1 else 0)
        // lapData goes through Java serialization. On read it is cast with as?, so a null or
        // non-LapData value comes back as null.
        parcel.writeSerializable(lapData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LapChartItem> = object : Parcelable.Creator<LapChartItem> {
            override fun createFromParcel(parcel: Parcel): LapChartItem {
                return LapChartItem(parcel)
            }

            override fun newArray(size: Int): Array<LapChartItem?> {
                return arrayOfNulls(size)
            }
        }

        private fun getMap(parcel: Parcel): HashMap<Int, Position> {
            // The count comes first, so getMap reads exactly that many key/position pairs before
            // the following fields.
            val size = parcel.readInt()
            val result = HashMap<Int, Position>()
            for (i in 0 until size) {
                val key = parcel.readInt()
                val position = parcel.readParcelable<Position>(Position::class.java.classLoader)
                // A null Position is skipped, so the rebuilt map can hold fewer entries than the
                // count that was written.
                result[key] = position ?: continue
            }
            return result
        }

        private fun setMap(map: HashMap<Int, Position>, parcel: Parcel, flags: Int) {
            parcel.writeInt(map.size)
            for ((key, value) in map) {
                parcel.writeInt(key)
                parcel.writeParcelable(value, flags)
            }
        }
    }

}
