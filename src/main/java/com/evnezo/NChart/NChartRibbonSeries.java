/*
 * Creates a native ribbon series on construction and keeps its no-data color and marker in fields.
 * Getters return these cached values, and setters update both the field and the native series.
 */
package com.evnezo.NChart;

import com.evnezo.Chart3D.Chart3DRibbonSeries;

public class NChartRibbonSeries extends NChartSolidSeries {
    public NChartRibbonSeries() {
        series3D = Chart3DRibbonSeries.ribbonSeries();
        // Reads the native default once, converted to an int color, so getNoDataColor is right
        // before any setter call.
        noDataColor = NChartTypesConverter.convertColor(((Chart3DRibbonSeries)series3D).noDataColor());
    }

    private NChartMarker marker;

    private int noDataColor;
    /** Color used for parts of the ribbon without data. */
    public int getNoDataColor() {
        return noDataColor;
    }

    public void setNoDataColor(int noDataColor) {
        this.noDataColor = noDataColor;
        ((Chart3DRibbonSeries)series3D).setNoDataColor(NChartTypesConverter.convertColor(noDataColor));
    }

    /** Marker of the ribbon. */
    public NChartMarker getMarker() {
        return marker;
    }

    public void setMarker(NChartMarker marker) {
        this.marker = marker;
        ((Chart3DRibbonSeries)series3D).setMarker(marker == null ? null : marker.getMarker3D());
    }

}
