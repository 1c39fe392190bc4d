/*
 * Position chart for a session: a grid of Position rows, start positions, a lap count and ids,
 * both Serializable and Parcelable. Parcel has no writer for a list of lists. So the private
 * setPositionRows and getPositionRows pair writes and reads the grid as a count followed by one
 * typed list per row, as the second step of the fixed write order.
 */
package com.dornevik.speedhive.models.eventresults.sessions;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class LapChart implements Serializable, Parcelable {

    public int id;
    public ArrayList<ArrayList<Position>> positionRows;
    public ArrayList<StartPosition> startPositions;
    public boolean hasStartGrid;
    public int numberOfLaps;
    public int eventId;

    // region - Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // Must stay between id and startPositions, because the constructor calls getPositionRows
        // at the same step.
        setPositionRows(positionRows, dest, flags);
        dest.writeTypedList(this.startPositions);
        dest.writeByte(this.hasStartGrid ? (byte) 1 : (byte) 0);
        dest.writeInt(this.numberOfLaps);
        dest.writeInt(this.eventId);
    }

    public LapChart() {
    }

    protected LapChart(Parcel in) {
        this.id = in.readInt();
        this.positionRows = getPositionRows(in);
        this.startPositions = in.createTypedArrayList(StartPosition.CREATOR);
        this.hasStartGrid = in.readByte() != 0;
        this.numberOfLaps = in.readInt();
        this.eventId = in.readInt();
    }

    public static final Parcelable.Creator<LapChart> CREATOR = new Parcelable.Creator<LapChart>() {
        @Override
        public LapChart createFromParcel(Parcel source) {
            return new LapChart(source);
        }

        @Override
        public LapChart[] newArray(int size) {
            return new LapChart[size];
        }
    };

    // endregion

    // region - Parcelable additions

    // Writes the row count followed by each row as a typed list
    private void setPositionRows(ArrayList<ArrayList<Position>> rows, Parcel dest, int flags) {
        // A null grid is written as count 0, so it reads back as an empty list, not null.
        if (rows == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(rows.size());

            for (ArrayList<Position> row : rows) {
                // For example, rows of 3 and 0 Positions write 2, then 3 followed by three
                // Positions, then 0. A null row writes -1 and comes back null from
                // createTypedArrayList.
                dest.writeTypedList(row);
            }
        }
    }

    private ArrayList<ArrayList<Position>> getPositionRows(Parcel source) {
        // Count 0 returns early with an empty list and reads no row data, matching what
        // setPositionRows writes for a null or empty grid.
        int size = source.readInt();
        if (size == 0)
            return new ArrayList<>();

        ArrayList<ArrayList<Position>> rows = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ArrayList<Position> row = source.createTypedArrayList(Position.CREATOR);
            rows.add(row);
        }

        return rows;
    }

    // endregion
}
