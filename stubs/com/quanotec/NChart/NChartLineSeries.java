// Stand-in for com.quanotec.NChart.NChartLineSeries, part of the NChart 3D charting SDK (a
// commercial library that no registry serves): a series drawn as a line through its points.
package com.quanotec.NChart;

public class NChartLineSeries extends NChartSeries {
    private float lineThickness = 1f;

    public float getLineThickness() {
        return lineThickness;
    }

    public void setLineThickness(float lineThickness) {
        this.lineThickness = lineThickness;
    }
}
