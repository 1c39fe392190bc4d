// Stand-in for com.quanotec.NChart.NChartSolidColorBrush, part of the NChart 3D charting SDK (a
// commercial library that no registry serves): a brush of one colour.
package com.quanotec.NChart;

public class NChartSolidColorBrush extends NChartBrush {
    private final int color;

    public NChartSolidColorBrush(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
