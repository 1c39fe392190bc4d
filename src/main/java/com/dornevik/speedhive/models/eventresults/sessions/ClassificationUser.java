/*
 * User data attached to a classification row: an id string, a raw product category number and a
 * nested chip code. The raw number can be turned into a constant with
 * Classification.ProductCategory.fromInteger.
 */
package com.dornevik.speedhive.models.eventresults.sessions;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ClassificationUser implements Serializable, Parcelable {

    public String mstUserId;

    public int productCategory;

    public ClassificationChipCode chip;

    public ClassificationUser() {
    }

    //region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mstUserId);
        dest.writeInt(this.productCategory);
        // writeParcelable stores the chip's class name before its fields, so readParcelable needs
        // a class loader to find it; a null chip round-trips as null. Classification writes its
        // user with writeSerializable, so this path isn't used inside a parcelled row.
        dest.writeParcelable(this.chip, flags);
    }

    protected ClassificationUser(Parcel in) {
        this.mstUserId = in.readString();
        this.productCategory = in.readInt();
        this.chip = in.readParcelable(ClassificationChipCode.class.getClassLoader());
    }

    public static final Parcelable.Creator<ClassificationUser> CREATOR = new Parcelable.Creator<ClassificationUser>() {
        @Override
        public ClassificationUser createFromParcel(Parcel source) {
            return new ClassificationUser(source);
        }

        @Override
        public ClassificationUser[] newArray(int size) {
            return new ClassificationUser[size];
        }
    };

    //endregion
}
