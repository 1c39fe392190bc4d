/*
 * Wraps a native range owned by a chart and forwards brush, range and minimal-length settings to
 * it. The range getters read a native two-element array of from and to, and return dates instead
 * of plain values when the matching axis of the chart's cartesian system holds dates.
 */
package com.evnezo.NChart;

import com.evnezo.Chart3D.Chart3DRange;
import com.evnezo.NFoundation.NArray;
import com.evnezo.NFoundation.NNumber;

import java.util.Date;

public class NChartRange extends NChartObject {

    /**
     * The chart is set here because getXRange and getSXRange later call getChart() to choose
     * between dates and numbers.
     */
    NChartRange(NChart chart, Chart3DRange chart3DRange) {
        super();
        setChart(chart);
        this.chart3DRange = chart3DRange;
    }

    private Chart3DRange chart3DRange;

    NChartBrush brush;

    /** Brush of drawing area. **/
    public NChartBrush getBrush() {
        return brush;
    }

    public void setBrush(NChartBrush brush) {
        this.brush = brush;
        chart3DRange.setBrush(brush != null ? brush.getBrush3D() : null);
    }

    /** Range along OX axis. **/
    public NChartValueAxisRange getXRange() {
        NArray rangeArray = chart3DRange.getXRangeDroid();
        // Element 0 is the start of the range and element 1 is the end.
        double from = (double)((NNumber) rangeArray.objectAtIndex(0)).doubleValue();
        double to = (double)((NNumber) rangeArray.objectAtIndex(1)).doubleValue();
        if (getChart().getCartesianSystem().getXAxis().hasDates()) {
            // The doubles are read as milliseconds since the epoch, and the cast to long drops any
            // fraction, so 1500.7 becomes new Date(1500).
            return new NChartValueAxisRange(new Date((long) from), new Date((long)to));
        } else {
            return new NChartValueAxisRange(from, to);
        }
    }

    public void setXRange(NChartValueAxisRange xRange) {
        // A non-null start date selects the date form, and the end date is then read too, with
        // both passed as millisecond counts. Otherwise the plain from and to values are used.
        if (xRange.getFromDate()!=null) {
            chart3DRange.setXRange(xRange.getFromDate().getTime(), xRange.getToDate().getTime());
        } else {
            chart3DRange.setXRange(xRange.getFromValue(), xRange.getToValue());
        }
    }

    /** Minamal length of zoom which can be allowed to this range. **/
    public double getXRangeMinimalLength() {
        return chart3DRange.xRangeMinimalLength();
    }

    public void setXRangeMinimalLength(double xRangeMinimalLength) {
        chart3DRange.setXRangeMinimalLength(xRangeMinimalLength);
    }

    /** Range along SX axis. **/
    public NChartValueAxisRange getSXRange() {
        NArray rangeArray = chart3DRange.getSXRangeDroid();
        double from = (double)((NNumber) rangeArray.objectAtIndex(0)).doubleValue();
        double to = (double)((NNumber) rangeArray.objectAtIndex(1)).doubleValue();
        if (getChart().getCartesianSystem().getSXAxis().hasDates()) {
            return new NChartValueAxisRange(new Date((long) from), new Date((long)to));
        } else {
            return new NChartValueAxisRange(from, to);
        }
    }

    public double getSXRangeMinimalLength() {
        return chart3DRange.sxRangeMinimalLength();
    }

    public void setSXRangeMinimalLength(double sxRangeMinimalLength) {
        chart3DRange.setSXRangeMinimalLength(sxRangeMinimalLength);
    }
}
