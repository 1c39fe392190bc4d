/*
 * Holds a track's map data parsed from compact single-letter JSON keys: identity and address
 * strings, a polyline of coordinate pairs and an optional overlay image with its pixel size.
 * writeToParcel writes the string and int fields first and the points last, and the Parcel
 * constructor reads them back in exactly that order, so a new field must go at the same position
 * in both. Points use a hand-written layout: a count, or -1 for null, followed by two doubles per
 * point.
 */
package com.dornevik.speedhive.models.livetiming;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dornevik.speedhive.utils.StringUtils;

import java.util.ArrayList;

public class TrackMap implements Parcelable {
    @SerializedName("id")
    public String id;

    @SerializedName("n")
    public String name;

    @SerializedName("g")
    public String configuration;

    @SerializedName("a")
    public String address;

    @SerializedName("c")
    public String city;

    @SerializedName("o")
    public String postalCode;

    /**
     * Only indexes 0 and 1 of each inner list are parceled, so any further values in a point are
     * lost after a parcel round trip.
     */
    @SerializedName("p")
    public ArrayList<ArrayList<Double>> points;

    @SerializedName("img")
    public String overlayImageUrl;

    @SerializedName("imgw")
    public int overlayImageWidth;

    @SerializedName("imgh")
    public int overlayImageHeight;

    /**
     * True whenever an overlay URL is present; the width and height are not checked here.
     */
    public boolean hasImageOverlay() {
        return !StringUtils.isEmpty(overlayImageUrl);
    }

    /**
     * Writes the point count and then indexes 0 and 1 of every point; for two points the layout is
     * 2, a0, a1, b0, b1. A null list is written as count -1 so the reader can restore null instead
     * of an empty list.
     */
    private void serializePoints(Parcel dest) {
        try {
            if (points != null) {
                dest.writeInt(points.size());
                for (ArrayList<Double> point : points) {
                    dest.writeDouble(point.get(0));
                    dest.writeDouble(point.get(1));
                }
            } else {
                dest.writeInt(-1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Mirrors serializePoints: a negative count leaves points untouched, which is null for an
     * object built by the Parcel constructor, and otherwise each point is rebuilt as a two-element
     * list.
     */
    private void deserializePoints(Parcel source) {
        try {
            final int pointCount = source.readInt();
            if (pointCount < 0) {
                return;
            }
            points = new ArrayList<>();
            for (int i = 0; i < pointCount; i++) {
                final ArrayList<Double> point = new ArrayList<>();
                point.add(source.readDouble());
                point.add(source.readDouble());
                points.add(point);
            }
        } catch (Exception e) {
        }
    }

    public TrackMap() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.configuration);
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeString(this.postalCode);
        dest.writeString(this.overlayImageUrl);
        dest.writeInt(this.overlayImageWidth);
        dest.writeInt(this.overlayImageHeight);
        // Points are written last because deserializePoints is the last read in the Parcel
        // constructor.
        serializePoints(dest);
    }

    public static final Creator<TrackMap> CREATOR = new Creator<TrackMap>() {
        @Override
        public TrackMap createFromParcel(Parcel source) {
            return new TrackMap(source);
        }

        @Override
        public TrackMap[] newArray(int size) {
            return new TrackMap[size];
        }
    };

    protected TrackMap(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.configuration = in.readString();
        this.address = in.readString();
        this.city = in.readString();
        this.postalCode = in.readString();
        this.overlayImageUrl = in.readString();
        this.overlayImageWidth = in.readInt();
        this.overlayImageHeight = in.readInt();
        deserializePoints(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
