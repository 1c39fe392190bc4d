/*
 * Turns a list of items into NChart points for one series. points() walks the list in order, asks
 * the IChartDataSource delegate for each item's x and y, and attaches a marker or tooltip when the
 * item is a key in the matching map. Those lookups use the items' equals and hashCode, so the map
 * keys must be the same or equal objects. The name, image and extra-point callbacks return null.
 */
package com.dornevik.speedhive.components.graph;

import android.graphics.Bitmap;

import com.quanotec.NChart.NChartMarker;
import com.quanotec.NChart.NChartPoint;
import com.quanotec.NChart.NChartPointState;
import com.quanotec.NChart.NChartSeries;
import com.quanotec.NChart.NChartSeriesDataSource;
import com.quanotec.NChart.NChartTooltip;

import java.util.ArrayList;
import java.util.HashMap;

public class ChartSeriesDataSource<T> implements NChartSeriesDataSource {

    private ArrayList<T> mDataSource;
    private IChartDataSource mDelegate;
    private HashMap<Object, NChartTooltip> mTooltips;
    private HashMap<Object, NChartMarker> mMarkers;

    public ChartSeriesDataSource(ArrayList<T> dataSource,
                                 IChartDataSource delegate,
                                 HashMap<Object, NChartTooltip> tooltips,
                                 HashMap<Object, NChartMarker> markers) {

        mDataSource = dataSource;
        mDelegate = delegate;
        mTooltips = tooltips;
        mMarkers = markers;
    }

    @Override
    public String name(NChartSeries nChartSeries) {
        return null;
    }

    @Override
    public Bitmap image(NChartSeries nChartSeries) {
        return null;
    }

    @Override
    public Bitmap disabledImage(NChartSeries nChartSeries) {
        return null;
    }

    @Override
    public NChartPoint[] points(NChartSeries nChartSeries) {
        // A null list gives an empty point array, not null.
        if (mDataSource == null) return new NChartPoint[0];

        ArrayList<NChartPoint> res = new ArrayList<>();

        for (int i = 0; i < mDataSource.size(); i++) {
            T item = mDataSource.get(i);
            // The delegate returns x as an int and y as a double, so points land on whole-number x
            // positions.
            NChartPointState pointState = NChartPointState.PointStateAlignedToXWithXY(mDelegate.getValueX(item), mDelegate.getValueY(item));

            // The marker goes on the point state before the point is built from it, and the
            // tooltip goes on the finished point. Either step is skipped when its map is null or
            // lacks the item.
            SetMarker(pointState, item);

            NChartPoint point = new NChartPoint(pointState, nChartSeries);

            SetTooltip(point, item);

            res.add(point);
        }

        return res.toArray(new NChartPoint[res.size()]);
    }

    void SetMarker(NChartPointState state, T item) {
        if (mMarkers != null && mMarkers.containsKey(item)) {
            state.setMarker(mMarkers.get(item));
        }
    }

    void SetTooltip(NChartPoint point, T item) {
        if (mTooltips != null && mTooltips.containsKey(item)) {
            point.setTooltip(mTooltips.get(item));
        }
    }

    @Override
    public NChartPoint[] extraPoints(NChartSeries nChartSeries) {
        return null;
    }
}
