/*
 * One row of a session classification, with nested user, totals and gap objects, plus helpers that
 * read nested values without null checks at the call site. Equality and hashing use only the
 * overall position. The class is both Serializable and Parcelable. Its Parcel form writes the
 * nested objects via Java serialization and the nullable Integer and Double fields via writeValue,
 * in one fixed order that the Parcel constructor repeats.
 */
package com.dornevik.speedhive.models.eventresults.sessions;

import android.os.Parcel;
import android.os.Parcelable;

import com.dornevik.speedhive.utils.StringUtils;

import java.io.Serializable;

public class Classification implements Serializable, Parcelable {
    public String startNumber;

    public String name;

    public String status;

    public boolean isQualified;

    public int position;

    public int positionInClass;

    public ClassificationUser user;

    /**
     * Boxed so that an absent value stays null instead of becoming 0; the Parcel code keeps this
     * by using writeValue and readValue.
     */
    public Integer startPosition;

    public Integer finishPosition;

    public Integer totalPositions;

    public Integer bestPosition;

    public Integer worstPosition;

    public Integer totalLaps;

    public Double bestSpeed;

    public ClassificationTotal total;

    public String totalTime;

    public String type;

    public ClassificationDifference diffClass;

    public String bestTime;

    public int bestLap;

    public String overallBestTime;

    public int totalPoints;

    public ClassificationDifference difference;

    /**
     * Private so that reads go through getResultClass, which turns null into "".
     */
    private String resultClass;

    /**
     * The row's place in the order the classification was loaded in; set by the screen, not sent
     * by the server, and not stored.
     */
    public transient int index;

    public Classification() {
    }

    //region Extra methods

    public String getUserId()
    {
        // Falls back to "" when the user object or its id is missing, so callers never get null.
        if(user != null && !StringUtils.isEmpty(user.mstUserId))
            return user.mstUserId;
        return "";
    }

    public String getTransponderNr()
    {
        // Walks user, then chip, then code, stopping at the first null; for example, a row with a
        // user but no chip gives "".
        if(user != null && user.chip != null && !StringUtils.isEmpty(user.chip.code))
            return user.chip.code;
        return "";
    }

    public String getResultClass() {
        if(resultClass == null)
            return "";
        return resultClass;
    }

    public void setResultClass(String resultClass) {
        this.resultClass = resultClass;
    }

    /**
     * Two rows are equal when their position values match, whatever their names, times or users;
     * for example, two rows both at position 3 count as one in a HashSet.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!(o instanceof Classification))
            return false;

        Classification classification = (Classification)o;

        return position == classification.position;
    }

    @Override
    public int hashCode() {
        // Returns the same position that equals compares, so equal rows hash alike.
        return position;
    }

    public enum StatusType {
        NORMAL("normal"),
        DNS("didNotStart"),
        DNF("didNotFinish"),
        DQ("didNotQualified"),
        Provisional("provisional");

        private String mStatus;

        StatusType(String stringValue)
        {
            mStatus = stringValue;
        }

        @Override
        public String toString() {
            // Returns the stored string rather than the constant name; for example, DNF gives
            // "didNotFinish".
            return mStatus;
        }
    }

    public enum ProductCategory
    {
        OTHER(0),
        FLEX(100),
        X2(200),
        X2LINK(300),
        TR_2(700);

        private int mRawValue;

        private ProductCategory(int rawValue)
        {
            mRawValue = rawValue;
        }

        public int getRawValue()
        {
            return mRawValue;
        }

        /**
         * Reverses getRawValue for the four listed codes. Every other value, including 0 and for
         * example 150, maps to OTHER.
         */
        public static ProductCategory fromInteger(int value)
        {
            switch (value)
            {
                case 100: return FLEX;
                case 200: return X2;
                case 300: return X2LINK;
                case 700: return TR_2;
                default: return OTHER;
            }
        }
    }

    //endregion

    //region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write has a matching read at the same step in the Parcel constructor, so adding or
        // reordering a field means changing both. index is not written, so a parcelled row comes
        // back with index 0.
        dest.writeString(this.totalTime);
        dest.writeString(this.bestTime);
        dest.writeInt(this.bestLap);
        dest.writeSerializable(this.diffClass);
        dest.writeSerializable(this.difference);
        dest.writeString(this.overallBestTime);
        dest.writeSerializable(this.total);
        dest.writeInt(this.totalPoints);
        dest.writeInt(this.position);
        dest.writeString(this.startNumber);
        dest.writeString(this.name);
        dest.writeString(this.resultClass);
        dest.writeInt(this.positionInClass);
        // The boolean travels as a byte, 1 for true, and is read back as != 0.
        dest.writeByte(this.isQualified ? (byte) 1 : (byte) 0);
        dest.writeString(this.status);
        // user goes through Java serialization, so its chip is serialized along with it instead of
        // through ClassificationUser.writeToParcel.
        dest.writeSerializable(this.user);
        // writeValue tags each boxed value with its type, so a null Integer or Double is written
        // as a null marker and readValue returns null for it.
        dest.writeValue(this.startPosition);
        dest.writeValue(this.finishPosition);
        dest.writeValue(this.totalPositions);
        dest.writeValue(this.bestPosition);
        dest.writeValue(this.worstPosition);
        dest.writeValue(this.totalLaps);
        dest.writeValue(this.bestSpeed);
        dest.writeString(this.type);
    }

    protected Classification(Parcel in) {
        this.totalTime = in.readString();
        this.bestTime = in.readString();
        this.bestLap = in.readInt();
        this.diffClass = (ClassificationDifference) in.readSerializable();
        this.difference = (ClassificationDifference) in.readSerializable();
        this.overallBestTime = in.readString();
        this.total = (ClassificationTotal) in.readSerializable();
        this.totalPoints = in.readInt();
        this.position = in.readInt();
        this.startNumber = in.readString();
        this.name = in.readString();
        this.resultClass = in.readString();
        this.positionInClass = in.readInt();
        this.isQualified = in.readByte() != 0;
        this.status = in.readString();
        this.user = (ClassificationUser) in.readSerializable();
        this.startPosition = (Integer) in.readValue(Integer.class.getClassLoader());
        this.finishPosition = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalPositions = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bestPosition = (Integer) in.readValue(Integer.class.getClassLoader());
        this.worstPosition = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalLaps = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bestSpeed = (Double) in.readValue(Double.class.getClassLoader());
        this.type = in.readString();
    }

    public static final Parcelable.Creator<Classification> CREATOR = new Parcelable.Creator<Classification>() {
        @Override
        public Classification createFromParcel(Parcel source) {
            return new Classification(source);
        }

        @Override
        public Classification[] newArray(int size) {
            return new Classification[size];
        }
    };

    //endregion
}
