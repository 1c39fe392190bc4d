/*
 * Holds a chip product's chip, subscription, firmware status, expiration and usage state, and
 * moves it between Android components as Parcelable or Serializable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order with the same encoding:
 * booleans travel as 0 or 1 ints, and each nullable enum travels as an int flag followed by the
 * constant's name. empty() gives a placeholder with non-null parts. isInUse and hasFwUpdate derive
 * flags from the two enum fields.
 */
package com.dornevik.speedhive.models.products.chips

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dornevik.speedhive.helpers.ExpirationDateHelper
import com.dornevik.speedhive.models.products.ChipDisplayDataModel
import java.io.Serializable

data class ChipProductsModel(
    @JvmField
    var chip: ChipModel?,

    @JvmField
    var isFlex: Boolean,

    var isTimeLimited: Boolean,

    @JvmField
    var type: String,

    @JvmField
    var subscription: ChipSubscription?,

    @JvmField
    var firmwareUpdateStatus: SpeedhiveFirmwareUpdateStatus? = null,

    @JvmField
    var expirationDate: ExpirationDateHelper.ExpirationDate?,

    @JvmField
    var matchingModel: ChipDisplayDataModel? = null,

    @SerializedName("state")
    var state: DeviceUsageState?,
) : Serializable, Parcelable {

    companion object {
        /**
         * Placeholder whose firmware status is UPDATE_AVAILABLE and whose state is IN_USE, so both
         * hasFwUpdate and isInUse return true for it.
         */
        fun empty() = ChipProductsModel(
            chip = ChipModel(),
            isFlex = false,
            isTimeLimited = false,
            type = "",
            subscription = ChipSubscription(),
            firmwareUpdateStatus = SpeedhiveFirmwareUpdateStatus.UPDATE_AVAILABLE,
            expirationDate = ExpirationDateHelper.ExpirationDate(null),
            matchingModel = ChipDisplayDataModel(),
            state = DeviceUsageState.IN_USE
        )

        @JvmField
        val CREATOR: Parcelable.Creator<ChipProductsModel> = object : Parcelable.Creator<ChipProductsModel> {
            // Reads the fields in exactly the order writeToParcel wrote them; a change on one side
            // must be mirrored here, or later values are read from the wrong positions.
            override fun createFromParcel(parcel: Parcel) = ChipProductsModel(
                chip = parcel.readSerializable() as ChipModel?,
                isFlex = parcel.readInt() != 0,
                isTimeLimited = parcel.readInt() != 0,
                type = parcel.readString() as String,
                subscription = parcel.readSerializable() as ChipSubscription?,
                firmwareUpdateStatus = if (parcel.readInt() == 0) null else SpeedhiveFirmwareUpdateStatus.valueOf((parcel.readString() as String)),
                expirationDate = parcel.readParcelable(ChipProductsModel::class.java.classLoader),
                matchingModel = parcel.readSerializable() as ChipDisplayDataModel?,
                state = if (parcel.readInt() == 0) null else DeviceUsageState.valueOf((parcel.readString() as String)),
            )

            override fun newArray(size: Int): Array<ChipProductsModel?> = arrayOfNulls(size)
        }
    }

    enum class SpeedhiveFirmwareUpdateStatus {
        /**
         * Gson reads and writes this status as the strings "0", "1" and "2" rather than the
         * constant names.
         */
        @SerializedName("0")
        UNKNOWN,

        @SerializedName("1")
        UPDATE_AVAILABLE,

        @SerializedName("2")
        UP_TO_DATE
    }

    // A chip without a known state is treated as in use
    fun isInUse() = state?.let {
        state == DeviceUsageState.IN_USE
    } ?: true

    /**
     * True only for UPDATE_AVAILABLE; UNKNOWN, UP_TO_DATE and null all give false.
     */
    val hasFwUpdate: Boolean
        get() = firmwareUpdateStatus == SpeedhiveFirmwareUpdateStatus.UPDATE_AVAILABLE

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeSerializable(chip)
            writeInt(if (isFlex) 1 else 0)
            writeInt(if (isTimeLimited) 1 else 0)
            writeString(type)
            writeSerializable(subscription)
            if (firmwareUpdateStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(firmwareUpdateStatus?.name)
            }
            writeParcelable(expirationDate, flags)
            writeSerializable(matchingModel)
            if (state == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(state?.name)
            }
        }
    }
}
