package com.evnezo.NChart;

import com.evnezo.Chart3D.Chart3DSizeAxis;
import com.evnezo.NFoundation.NNumber;

import java.lang.ref.WeakReference;

/** Size axis
 *
 *
 */
public class NChartSizeAxis extends NChartAxis {

    /**
     * Wraps the native size axis of the given chart.
     */
    NChartSizeAxis(Chart3DSizeAxis chart3DSizeAxis, NChart chart) {
        super();
        this.chart3DSizeAxis = chart3DSizeAxis;
        setChart(chart);
    }

    private final Chart3DSizeAxis chart3DSizeAxis;

    /** Data source of axis. All of values should be retrieved from data source. NChart uses weak reference to data source. **/
    private WeakReference<NChartSizeAxisDataSource> dataSource;

    /**
     * null when there is no live data source or it returns null; any Number is passed on as a
     * double.
     */
    NNumber minValueFromDataSource() {
        Number res = null;
        NChartSizeAxisDataSource source = dataSource != null ? dataSource.get() : null;
        if (source != null)
            res = source.minValue(this);

        return res != null ? NNumber.numberWithDouble(res.doubleValue()) : null;
    }

    NNumber maxValueFromDataSource() {
        Number res = null;
        NChartSizeAxisDataSource source = dataSource != null ? dataSource.get() : null;
        if (source != null)
            res = source.maxValue(this);

        return res != null ? NNumber.numberWithDouble(res.doubleValue()) : null;
    }

    float minSizeFromDataSource() {
        // Without a live data source the size is 0, which cannot be told apart from a returned 0.
        float res = 0;
        NChartSizeAxisDataSource source = dataSource != null ? dataSource.get() : null;
        if (source != null) {
            res = source.minSize(this);
        }
        return res;
    }

    float maxSizeFromDataSource() {
        float res = 0;
        NChartSizeAxisDataSource source = dataSource != null ? dataSource.get() : null;
        if (source != null) {
            res = source.maxSize(this);
        }
        return res;
    }

    /** Last min value of value axis. */
    public double getMinValue() { return chart3DSizeAxis.minValue(); }
    /** Last max value of value axis. */
    public double getMaxValue() { return chart3DSizeAxis.maxValue(); }

    /** Last min size of value axis. */
    public float getMinSize() { return chart3DSizeAxis.minSize(); }
    /** Last max size of value axis. */
    public float getMaxSize() { return chart3DSizeAxis.maxSize(); }

    /** Determines if axis should updates its range while zooming **/
    public boolean shouldIgnoreZoom() { return chart3DSizeAxis.shouldIgnoreZoom(); }
    public void setShouldIgnoreZoom(boolean shouldIgnoreZoom) { chart3DSizeAxis.setShouldIgnoreZoom(shouldIgnoreZoom); }

    public NChartSizeAxisDataSource getDataSource() {
        return dataSource != null ? dataSource.get() : null;
    }

    public void setDataSource(NChartSizeAxisDataSource dataSource) {
        // Held weakly: the caller must keep the data source alive, otherwise the value queries
        // return null and the size queries return 0.
        this.dataSource = new WeakReference<NChartSizeAxisDataSource>(dataSource);
    }
}
