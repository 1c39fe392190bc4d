package com.evnezo.NChart;

import android.graphics.Bitmap;

import com.evnezo.Chart3D.Chart3DSeries;
import com.evnezo.NFoundation.NString;
import com.evnezo.NGraphics.NBitmap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/** Interface for series to be presented on chart.
 *
 * There are multiple series types supported: bar series, line series, scatter series, etc. All of them common methods which provide set of points and additional series-related information to the chart.
 *
 * There are seconds meanings of term Series used on class names, we should separate two cases.
 * On one case it is series which are displayed by chart. It could be named as chart series. Another case is series of states for given point.
 *
 * NChartSeries corresponds to chart series - exactly what it was named.
 *
 */
public abstract class NChartSeries extends NChartObject {

    /**
     * Native counterpart. Subclasses assign it in their constructors, and every property below
     * reads or writes through it, so it must be set first.
     */
    Chart3DSeries series3D;

    NChartDataSmoother dataSmoother;

    /**
     * Number of leading entries of points that were present before the last extension; 0 after a
     * full reload.
     */
    int prevPointsCount;

    private NChartBrushScale scale;

    private String name;

    private Bitmap image;

    NChartPoint[] points;

    /**
     * Array of points held by series, which was retreived from data source.
     */
    public NChartPoint[] getPoints() { return points; }

    /** Image which is used to represent series on legend. **/
    public Bitmap getImage() {
        return image;
    }

    /** Name of series. Displayed by the legend. **/
    public String getName() {
        return name;
    }

    public float getLegendMarkerSize() {
        return series3D.legendMarkerSize();
    }

    public void setLegendMarkerSize(float legendMarkerSize) {
        series3D.setLegendMarkerSize(legendMarkerSize);
    }

    /** Brush scale attached to series. **/
    public NChartBrushScale getScale() {
        return scale;
    }

    public void setScale(NChartBrushScale scale) {
        this.scale = scale;
        series3D.setScale(scale != null ? scale.getScale3D() : null);
    }

    /** Determines if series is visible **/
    @Override
    public boolean isVisible() {
        return series3D.visible();
    }

    @Override
    public void setVisible(boolean visible) {
        series3D.setVisible(visible);
    }

    /** Determines if series is hosted on SX axis. */
    public boolean getHostsOnSX() {
        return series3D.hostsOnSX();
    }

    public void setHostsOnSX(boolean hostsOnSX) {
        series3D.setHostsOnSX(hostsOnSX);
    }

    /** Determines if series is hosted on SY axis. */
    public boolean getHostsOnSY() {
        return series3D.hostsOnSY();
    }

    public void setHostsOnSY(boolean hostsOnSY) {
        series3D.setHostsOnSY(hostsOnSY);
    }

    public boolean getHostsOnSZ() {
        return series3D.hostsOnSZ();
    }

    /** Determines if series is hosted on SZ axis. */
    public void setHostsOnSZ(boolean hostsOnSZ) {
        series3D.setHostsOnSZ(hostsOnSZ);
    }

    /**
     * Weak, so the series does not keep its data source alive.
     */
    private WeakReference<NChartSeriesDataSource> _dataSource;

    public NChartSeriesDataSource getDataSource() {
        return _dataSource != null ? _dataSource.get() : null;
    }

    public void setDataSource(NChartSeriesDataSource dataSource) {
        this._dataSource = new WeakReference<NChartSeriesDataSource>(dataSource);
    }

    /** Data smoother used by series **/
    public NChartDataSmoother getDataSmoother() {
        return dataSmoother;
    }

    public void setDataSmoother(NChartDataSmoother dataSmoother) {
        this.dataSmoother = dataSmoother;
        series3D.setDataSmoother(dataSmoother == null ? null : dataSmoother.getSmoother3D());
    }


    public boolean isForceAbsolute() {
        return series3D.forceAbsolute();
    }

    public void setForceAbsolute(boolean forceAbsolute) {
        series3D.setForceAbsolute(forceAbsolute);
    }

    public boolean isPointSelectionEnabled() {
        return series3D.pointSelectionEnabled();
    }

    public void setPointSelectionEnabled(boolean pointSelectionEnabled) {
        series3D.setPointSelectionEnabled(pointSelectionEnabled);
    }

    /** Requests points from data source **/
    void obtainPointsFromDataSource() {
            // Old points' tooltips and labels are detached before the array is replaced, so they
            // no longer refer to the chart.
            if (points != null) for (NChartPoint point : points) {
                if (point != null) {
                    if (point.getTooltip() != null)
                        point.getTooltip().setChart(null);
                    if (point.getLabel() != null)
                        point.getLabel().setChart(null);
                }
            }

        // Without a live data source the points become null.
        NChartSeriesDataSource source = getDataSource();
        if (source != null)
            points = source.points(this);
        else
            points = null;
        if (points != null) {
            for (NChartPoint point : points) {
                if (point != null) {
                    if (point.getTooltip() != null)
                        point.getTooltip().setChart(getChart());
                    if (point.getLabel() != null)
                        point.getLabel().setChart(getChart());
                }
            }
        }

        // A full reload leaves no earlier points.
        prevPointsCount = 0;
    }

    /** extend points from data source **/
    void extendPointsFromDataSource() {
        NChartPoint[] extraPoints = null;
        NChartSeriesDataSource source = getDataSource();
        if (source != null)
            extraPoints = source.extraPoints(this);

        // If either array is null, points is left unchanged.
        if (extraPoints != null && points != null) {
            int allPoints = extraPoints.length + points.length;
            // The total is capped at the chart's pointsHistoryLength by dropping the oldest points
            // first. E.g. with history 10, 6 old and 7 new points: dif is 3, the first 3 old are
            // dropped, leaving 3 old then 7 new, and prevPointsCount is 3.
            if (allPoints > series3D.chart().pointsHistoryLength()) {
                int dif = allPoints - (int)series3D.chart().pointsHistoryLength();
                if (dif > points.length) {
                    // When there is more to drop than there are old points, all old ones go, plus
                    // the first entries of extraPoints. E.g. with history 5, 2 old and 7 new
                    // points: dif is 4, then 2, leaving the last 5 new.
                    dif -= points.length;
                    prevPointsCount = 0;
                    points = Arrays.copyOfRange(extraPoints, dif, extraPoints.length);
                } else {
                    points = Arrays.copyOfRange(points, dif, points.length);
                    prevPointsCount = points.length;
                    ArrayList<NChartPoint> newArray = new ArrayList<NChartPoint>(Arrays.asList(points));
                    newArray.addAll(Arrays.asList(extraPoints));
                    points = newArray.toArray(new NChartPoint[newArray.size()]);
                }
            } else {
                // Within the limit, old points stay first and new ones are appended after them.
                prevPointsCount = points.length;
                ArrayList<NChartPoint> newArray = new ArrayList<NChartPoint>(Arrays.asList(points));
                newArray.addAll(Arrays.asList(extraPoints));
                points = newArray.toArray(new NChartPoint[newArray.size()]);
            }
        }
        // Every returned extra point gets its tooltip and label attached, even when points was
        // null.
        if (extraPoints != null) {
            for (NChartPoint point : extraPoints) {
                if (point != null) {
                    if (point.getTooltip() != null)
                        point.getTooltip().setChart(getChart());
                    if (point.getLabel() != null)
                        point.getLabel().setChart(getChart());
                }
            }
        }
    }

    NString nameFromDataSource() {
        NChartSeriesDataSource source = getDataSource();
        if (source != null) {
            // Name and image are cached for getName and getImage; both become null without a live
            // data source.
            this.name = source.name(this);
            return NString.stringWithJString(this.name);
        }
        this.name = null;
        return null;
    }

    NBitmap imageFromDataSource() {
        NChartSeriesDataSource source = getDataSource();
        if (source != null) {
            this.image = source.image(this);
            return NChartTypesConverter.convertBitmap(this.image);
        }
        this.image = null;
        return null;
    }

    /**
     * @hide
     */
    public int tag;
 }
