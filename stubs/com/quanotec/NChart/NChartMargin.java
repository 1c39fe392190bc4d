// Stand-in for com.quanotec.NChart.NChartMargin, part of the NChart 3D charting SDK (a commercial
// library that no registry serves): margins and paddings, in the order left, right, bottom, top.
package com.quanotec.NChart;

public class NChartMargin {
    public final float left;
    public final float right;
    public final float bottom;
    public final float top;

    public NChartMargin(float left, float right, float bottom, float top) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.top = top;
    }
}
