/*
 * Holds one transponder's details as received in JSON, where @SerializedName maps the snake_case
 * keys onto fields. The object can pass between Android components either as a Serializable or as
 * a Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, because a Parcel stores values without names. Two helpers derive status: registration
 * comes from the presence of owner info, and use comes from the state.
 */
package com.dornevik.speedhive.models.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dornevik.speedhive.models.products.chips.TransponderState;

import java.io.Serializable;
import java.util.ArrayList;

public class TransponderInformation implements Serializable, Parcelable {
    public int number;
    public String code;
    @SerializedName("product_id")
    public String productId;
    public String type;
    public int instance;
    @SerializedName("typeid")
    public String typeId;
    @SerializedName("is_flex")
    public boolean isFlex;
    @SerializedName("product_label")
    public String transponderLabel;
    @SerializedName("product_state")
    public TransponderState state;
    public ArrayList<TransponderSubscription> subscriptions;
    @SerializedName("owner_info")
    public OwnerInformation ownerInfo;

    public TransponderInformation() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; changing one side without the
     * other shifts every later value.
     */
    protected TransponderInformation(Parcel in) {
        number = in.readInt();
        instance = in.readInt();
        type = in.readString();
        productId = in.readString();
        code = in.readString();
        typeId = in.readString();
        // A boolean travels as a byte, 1 for true and 0 for false, so any non-zero byte reads back
        // as true.
        isFlex = in.readByte() != 0;
        transponderLabel = in.readString();
        ownerInfo = (OwnerInformation) in.readSerializable();
        // readList adds into an existing list, so an empty one is created first.
        subscriptions = new ArrayList<>();
        in.readList(subscriptions, TransponderSubscription.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(number);
        dest.writeInt(instance);
        dest.writeString(type);
        dest.writeString(productId);
        dest.writeString(code);
        dest.writeString(typeId);
        dest.writeByte((byte) (isFlex ? 1 : 0));
        dest.writeString(transponderLabel);
        dest.writeSerializable(ownerInfo);
        dest.writeList(subscriptions);
    }

    /**
     * Android calls this factory to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<TransponderInformation> CREATOR = new Creator<TransponderInformation>() {
        @Override
        public TransponderInformation createFromParcel(Parcel in) {
            return new TransponderInformation(in);
        }

        @Override
        public TransponderInformation[] newArray(int size) {
            return new TransponderInformation[size];
        }
    };

    public boolean getIsRegistered() {
        return ownerInfo != null;
    }

    /**
     * A missing state counts as in use, so only REPLACED and OUT_OF_ORDER return false.
     */
    public boolean isInUse() {
        if (state == null)
            return true;

        return state == TransponderState.IN_USE;
    }
}
