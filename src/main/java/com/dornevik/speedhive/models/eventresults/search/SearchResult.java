/*
 * Gson-mapped search hit whose getters turn the raw JSON date string and integer type code into a
 * Date, a display string or a SearchResultType. It travels between Android components as a
 * Parcelable. Bad date text doesn't throw: it yields "" or null. Parcelling writes the fields in
 * one fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.dornevik.speedhive.models.eventresults.search;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dornevik.speedhive.helpers.DateHelper;
import com.dornevik.speedhive.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SearchResult implements Parcelable {

    @SerializedName("type")
    public int type;

    @SerializedName("desc")
    public String desc;

    @SerializedName("title")
    public String title;

    @SerializedName("eid")
    public int eventId;

    @SerializedName("aid")
    public String accountId;

    @SerializedName("sport")
    public String sport;

    @SerializedName("cc")
    public String cc;

    @SerializedName("date")
    public String date;
    /**
     * Parses date as yyyy-MM-dd and passes the Date to DateHelper.getEventDate with the flag true.
     * Any exception, such as a ParseException for text that doesn't match, is swallowed and "" is
     * returned.
     */
    public String getDate(Context context)
    {
        if(StringUtils.isEmpty(date))
            return "";

        try
        {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return DateHelper.getEventDate(context, format.parse(date), true);
        }
        catch (Exception ignored) {
        }
        return "";
    }
    /**
     * Same parse as getDate(Context), but returns the Date itself, or null when the string is
     * empty or fails to parse, so callers must null-check.
     */
    public Date getDate()
    {
        if(StringUtils.isEmpty(date))
            return null;

        try
        {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return format.parse(date);
        }
        catch (Exception ignored) {
        }
        return null;
    }

    public SearchResult() {

    }

    /**
     * 0 maps to EVENT, 1 to RACER and 2 to PROFILE. Any other code, for example 7, also falls back
     * to EVENT, so unknown codes look like events.
     */
    public SearchResultType getType() {
        switch (type){
            case 0: return SearchResultType.EVENT;
            case 1: return SearchResultType.RACER;
            case 2: return SearchResultType.PROFILE;
            default: return SearchResultType.EVENT;
        }
    }

    public String getUserId()
    {
        if(!StringUtils.isEmpty(accountId))
            return accountId;
        return "";
    }

    // region - Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores no field names, so this order must match the constructor's reads exactly;
        // swapping two writes of the same kind would silently swap their values.
        dest.writeInt(this.eventId);
        dest.writeString(this.accountId);
        dest.writeInt(this.type);
        dest.writeString(this.sport);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.cc);
        dest.writeString(this.date);
    }

    protected SearchResult(Parcel in) {
        this.eventId = in.readInt();
        this.accountId = in.readString();
        this.type = in.readInt();
        this.sport = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.cc = in.readString();
        this.date = in.readString();
    }

    public static final Parcelable.Creator<SearchResult> CREATOR = new Parcelable.Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel source) {
            return new SearchResult(source);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };

    // endregion
}
