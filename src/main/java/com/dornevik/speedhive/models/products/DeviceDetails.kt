/*
 * Describes a device product parsed by Gson, with owner, usage state, labels, subscriptions and
 * identifiers, plus two flags derived from those fields. Java serialization covers the fields, but
 * the Parcelable form carries none of them. An object rebuilt through CREATOR is a new instance
 * with every field at its default.
 */
package com.dornevik.speedhive.models.products

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dornevik.speedhive.models.products.chips.DeviceUsageState
import java.io.Serializable

class DeviceDetails : Serializable, Parcelable {

    @SerializedName("owner_info")
    var ownerInfo: OwnerInformation? = null

    @SerializedName("product_state")
    var state: DeviceUsageState? = null

    @SerializedName("product_id")
    var productId: String? = null

    @SerializedName("product_label")
    var productLabel: String? = null

    @SerializedName("labels")
    var labels: ArrayList<String>? = null

    @SerializedName("is_flex")
    var isFlex: Boolean = false

    /**
     * A device counts as registered exactly when owner information is present.
     */
    val isRegistered: Boolean get() {
        return ownerInfo != null
    }

    /**
     * A missing state counts as in use. Only a present state other than IN_USE gives false.
     */
    val isInUse: Boolean get() {
        return state?.let {
            it == DeviceUsageState.IN_USE
        } ?: true
    }

    var number: Int = 0
    var code: String? = null
    var instance : Int = 0

    @SerializedName("typeid")
    var typeId: String? = null
    var type: String? = null

    var subscriptions: ArrayList<DeviceSubscription>? = null

    // Only a marker is parcelled; no field values are written
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceDetails> {
        override fun createFromParcel(parcel: Parcel): DeviceDetails {
            // Consumes the marker so the parcel position matches what writeToParcel wrote.
            parcel.readInt()
            return DeviceDetails()
        }

        override fun newArray(size: Int): Array<DeviceDetails?> {
            return arrayOfNulls(size)
        }
    }
}
