// Stand-in for com.quanotec.NChart.NChartSizeAxis, part of the NChart 3D charting SDK (a commercial
// library that no registry serves): the axis of marker sizes.
package com.quanotec.NChart;

public class NChartSizeAxis {
    private boolean shouldIgnoreZoom;

    public void setShouldIgnoreZoom(boolean shouldIgnoreZoom) {
        this.shouldIgnoreZoom = shouldIgnoreZoom;
    }
}
