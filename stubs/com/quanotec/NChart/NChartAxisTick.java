// Stand-in for com.quanotec.NChart.NChartAxisTick, part of the NChart 3D charting SDK (a commercial
// library that no registry serves): the major or minor ticks of an axis.
package com.quanotec.NChart;

public class NChartAxisTick {
    private float length = 5f;

    public void setLength(float length) {
        this.length = length;
    }
}
