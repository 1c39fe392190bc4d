// Stand-in for com.quanotec.NChart.NChart, part of the NChart 3D charting SDK (a commercial library
// that no registry serves): the chart model of an NChartTextureView: its series, cartesian system,
// caption and settings. updateData() takes the series' points and the axes' ticks from their data
// sources. This stand-in renders nothing; it keeps what the app sets. It can't check a licence key:
// it only keeps the one it is given.
package com.quanotec.NChart;

import java.util.ArrayList;
import java.util.List;

public class NChart {
    private final NChartTextureView view;
    private final NChartCartesianSystem cartesianSystem = new NChartCartesianSystem();
    private final NChartSizeAxis sizeAxis = new NChartSizeAxis();
    private final NChartCaption caption = new NChartCaption();
    private final List<NChartSeries> series = new ArrayList<>();
    private final List<NChartSeriesSettings> seriesSettings = new ArrayList<>();
    private String licenseKey;
    private boolean shouldAntialias;
    private float fitToScreenDuration;
    private boolean zoomToPointMode;
    private NChartZoomMode zoomMode;
    private NChartBrush background;

    NChart(NChartTextureView view) {
        this.view = view;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public void setShouldAntialias(boolean shouldAntialias) {
        this.shouldAntialias = shouldAntialias;
    }

    /** Fits the plot to the view, animated over the given seconds. */
    public void fitToScreen(float duration) {
        fitToScreenDuration = duration;
    }

    public void setZoomToPointMode(boolean zoomToPointMode) {
        this.zoomToPointMode = zoomToPointMode;
    }

    public void setZoomMode(NChartZoomMode zoomMode) {
        this.zoomMode = zoomMode;
    }

    public NChartSizeAxis getSizeAxis() {
        return sizeAxis;
    }

    public NChartCartesianSystem getCartesianSystem() {
        return cartesianSystem;
    }

    public NChartCaption getCaption() {
        return caption;
    }

    public void setBackground(NChartBrush background) {
        this.background = background;
    }

    public synchronized void addSeriesSettings(NChartSeriesSettings settings) {
        seriesSettings.add(settings);
    }

    /** Applies the series settings to the series. */
    public void updateSeries() {
        view.postInvalidate();
    }

    public synchronized void addSeries(NChartSeries s) {
        series.add(s);
    }

    public synchronized void removeSeries(NChartSeries s) {
        series.remove(s);
    }

    public synchronized void removeAllSeries() {
        series.clear();
    }

    /** A copy of the chart's series, in the order they were added. */
    public synchronized NChartSeries[] getSeries() {
        return series.toArray(new NChartSeries[0]);
    }

    /** Takes the series' points and the axes' names and ticks from their data sources. */
    public void updateData() {
        for (NChartSeries s : getSeries()) {
            s.reload();
        }
        cartesianSystem.reload();
        view.postInvalidate();
    }

    /** Plays the transition of the series into view over the given seconds. */
    public void playTransition(float duration, boolean reverse) {
        view.postInvalidate();
    }
}
