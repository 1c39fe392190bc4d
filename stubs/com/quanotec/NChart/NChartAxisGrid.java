// Stand-in for com.quanotec.NChart.NChartAxisGrid, part of the NChart 3D charting SDK (a commercial
// library that no registry serves): the grid lines drawn along one axis.
package com.quanotec.NChart;

public class NChartAxisGrid {
    private int color;
    private float thickness = 1f;

    public void setColor(int color) {
        this.color = color;
    }

    public void setThickness(float thickness) {
        this.thickness = thickness;
    }
}
