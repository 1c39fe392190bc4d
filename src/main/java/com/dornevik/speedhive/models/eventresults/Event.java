/*
 * Models an event with its location, organizer and session groups, all held as Serializable
 * objects. An Event can cross Android component boundaries either through Java serialization or as
 * a Parcelable. writeToParcel, the Parcel constructor and readFromParcel must all keep one field
 * order: simple fields are written directly and nested objects go through writeSerializable.
 * Identity rests on the numeric id alone, so two events with equal ids are equal whatever their
 * other fields hold.
 */
package com.dornevik.speedhive.models.eventresults;

import android.os.Parcel;
import android.os.Parcelable;

import com.dornevik.speedhive.helpers.DateHelper;
import com.dornevik.speedhive.models.DateComparison;
import com.dornevik.speedhive.utils.StringUtils;

import java.io.Serializable;
import java.util.Date;

public class Event implements Serializable, DateComparison, Parcelable {

    public int  id;
    public String       name;
    public String       sport;
    public Date         startDate;
    public Location     location;
    public Organization organization;
    public Sessions     sessions;
    public boolean      showError = false;

    public Event() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, turning a stored -1 into a null
     * startDate; any layout change must be made here, in writeToParcel and in readFromParcel
     * together.
     */
    protected Event(Parcel in) {
        this.showError = in.readByte() != 0;
        this.id = in.readInt();
        this.name = in.readString();
        this.sport = in.readString();
        long tmpStartDate = in.readLong();
        this.startDate = tmpStartDate == -1 ? null : new Date(tmpStartDate);
        this.location = (Location) in.readSerializable();
        this.organization = (Organization) in.readSerializable();
        this.sessions = (Sessions) in.readSerializable();
    }

    /**
     * Android finds this static CREATOR by name when unparcelling; newArray only allocates,
     * leaving every slot null.
     */
    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    /**
     * Maps the raw API sport string to a Sport value; what a null or unknown string yields is
     * decided by Sport.fromApiName.
     */
    public Sport getSport() {
        return Sport.fromApiName(sport);
    }

    /**
     * Builds a space-separated line from the location. It adds the name if non-empty, the length,
     * the unit if non-empty, the country code in parentheses, then the short start date. With name
     * "Ring", length 4.259, unit "km" and a country, the result is "Ring 4.259 km (XX) " followed
     * by the date text. Without a location the result is an empty string.
     */
    public String getEventLocation() {
        final StringBuilder locationBuilder = new StringBuilder();

        if (location != null) {
            if (!StringUtils.isEmpty(location.name)) {
                locationBuilder.append(location.name);
                locationBuilder.append(" ");
            }
            // The length is appended even when zero, and as a double it always prints a decimal
            // part, so a length of 4 becomes "4.0".
            locationBuilder.append(location.length);
            locationBuilder.append(" ");
            if (!StringUtils.isEmpty(location.lengthUnit)) {
                locationBuilder.append(location.lengthUnit);
                locationBuilder.append(" ");
            }
            if (location.country != null) {
                locationBuilder.append("(");
                locationBuilder.append(location.country.getAlpha2());
                locationBuilder.append(") ");
            }
            locationBuilder.append(DateHelper.getShortDate(startDate));
        }

        return locationBuilder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of an Event subclass never equals a plain
        // Event, even with the same id.
        if(o==null || getClass() != o.getClass() || !(o instanceof Event)) return false;

        Event event = (Event) o;

        // Only id is compared, which keeps equals consistent with hashCode returning id.
        return event.id == this.id;
    }

    @Override
    public int hashCode() {
        // Returning id makes Events with the same id land on one HashSet or HashMap entry.
        return id;
    }

    @Override
    public Date getDate() {
        return startDate;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout that both the Parcel constructor and
        // readFromParcel read back in sequence.
        dest.writeByte(this.showError ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.sport);
        // -1 marks a missing start date
        dest.writeLong(this.startDate != null ? this.startDate.getTime() : -1);
        // Nested objects go through Java serialization, so Location, Organization, Sessions and
        // every field type they hold must stay Serializable or parcelling throws.
        dest.writeSerializable(this.location);
        dest.writeSerializable(this.organization);
        dest.writeSerializable(this.sessions);
    }

    /**
     * Refills an existing instance from a Parcel using the same steps as the Parcel constructor,
     * for callers that reuse an object.
     */
    public void readFromParcel(Parcel source) {
        this.showError = source.readByte() != 0;
        this.id = source.readInt();
        this.name = source.readString();
        this.sport = source.readString();
        long tmpStartDate = source.readLong();
        this.startDate = tmpStartDate == -1 ? null : new Date(tmpStartDate);
        this.location = (Location) source.readSerializable();
        this.organization = (Organization) source.readSerializable();
        this.sessions = (Sessions) source.readSerializable();
    }
}
