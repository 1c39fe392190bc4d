// Stand-in for com.quanotec.NChart.NChartPointState, part of the NChart 3D charting SDK (a
// commercial library that no registry serves): where a point stands (x, y) and the marker drawn
// there.
package com.quanotec.NChart;

public class NChartPointState {
    private final double x;
    private final double y;
    private NChartMarker marker;

    private NChartPointState(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /** A state at tick x of the X axis and value y. */
    public static NChartPointState PointStateAlignedToXWithXY(int x, double y) {
        return new NChartPointState(x, y);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public NChartMarker getMarker() {
        return marker;
    }

    public void setMarker(NChartMarker marker) {
        this.marker = marker;
    }
}
