/*
 * Adapts a ChartAxis to the NChart value-axis callbacks. Name, range, step and ticks are read from
 * the axis fields on every call, so edits to that ChartAxis show up the next time the library
 * asks. Value labels go to whichever IChartDataSource formatter matches the axis position. The
 * date, length and extra-tick callbacks return null.
 */
package com.dornevik.speedhive.components.graph;

import com.quanotec.NChart.NChartValueAxis;
import com.quanotec.NChart.NChartValueAxisDataSource;

import java.util.Date;

public class ChartAxisDataSource implements NChartValueAxisDataSource {
    IChartDataSource mDataSourceDelegate;
    ChartAxis mChartAxis;

    public ChartAxisDataSource(IChartDataSource delegate, ChartAxis chartAxis) {
        mDataSourceDelegate = delegate;
        mChartAxis = chartAxis;
    }

    @Override
    public String name(NChartValueAxis axis) {
        // An axis without a caption gets an empty name rather than null.
        return mChartAxis.caption != null ? mChartAxis.caption.text : "";
    }

    @Override
    public Number min(NChartValueAxis axis) {
        return mChartAxis.min;
    }

    @Override
    public Number max(NChartValueAxis axis) {
        return mChartAxis.max;
    }

    @Override
    public Number step(NChartValueAxis axis) {
        return mChartAxis.step;
    }

    @Override
    public String[] ticks(NChartValueAxis axis) {
        return mChartAxis.ticks;
    }

    @Override
    public String doubleToString(double value, NChartValueAxis axis) {
        // A null position makes this switch throw NullPointerException, so the position must be
        // set before labels are requested. For example, a Y axis sends 2.5 to yValueToString, and
        // a Z axis sends it to zValueToString.
        switch (mChartAxis.position) {
            case Z:
                return mDataSourceDelegate.zValueToString(value);
            case Y:
                return mDataSourceDelegate.yValueToString(value);
            case X:
                return mDataSourceDelegate.xValueToString(value);
            default:
                return Double.toString(value);
        }
    }

    @Override
    public Number length(NChartValueAxis nChartValueAxis) {
        return null;
    }

    @Override
    public Date minDate(NChartValueAxis nChartValueAxis) {
        return null;
    }

    @Override
    public Date maxDate(NChartValueAxis nChartValueAxis) {
        return null;
    }

    @Override
    public Number dateStep(NChartValueAxis nChartValueAxis) {
        return null;
    }

    @Override
    public String[] extraTicks(NChartValueAxis nChartValueAxis) {
        return null;
    }

    @Override
    public String dateToString (Date date, double value, NChartValueAxis nChartValueAxis) {
        return null;
    }
}
