// Stand-in for com.quanotec.NChart.NChartMarker, part of the NChart 3D charting SDK (a commercial
// library that no registry serves): the mark drawn at a point.
package com.quanotec.NChart;

public class NChartMarker {
    private float size;
    private NChartBrush brush;
    private NChartMarkerShape shape;

    public void setSize(float size) {
        this.size = size;
    }

    public NChartBrush getBrush() {
        return brush;
    }

    public void setBrush(NChartBrush brush) {
        this.brush = brush;
    }

    public void setShape(NChartMarkerShape shape) {
        this.shape = shape;
    }
}
