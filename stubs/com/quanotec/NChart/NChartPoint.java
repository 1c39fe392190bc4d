// Stand-in for com.quanotec.NChart.NChartPoint, part of the NChart 3D charting SDK (a commercial
// library that no registry serves): one point of a series, with its tooltip.
package com.quanotec.NChart;

public class NChartPoint {
    private final NChartPointState state;
    private final NChartSeries series;
    private NChartTooltip tooltip;

    public NChartPoint(NChartPointState state, NChartSeries series) {
        this.state = state;
        this.series = series;
    }

    public NChartPointState getState() {
        return state;
    }

    public NChartSeries getSeries() {
        return series;
    }

    public NChartTooltip getTooltip() {
        return tooltip;
    }

    public void setTooltip(NChartTooltip tooltip) {
        this.tooltip = tooltip;
    }
}
