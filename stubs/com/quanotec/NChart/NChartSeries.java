// Stand-in for com.quanotec.NChart.NChartSeries, part of the NChart 3D charting SDK (a commercial
// library that no registry serves): a series of points that the chart takes from the series' data
// source whenever its data is updated.
package com.quanotec.NChart;

public abstract class NChartSeries {
    /** Free for the app, to find its series again. */
    public int tag;

    private NChartSeriesDataSource dataSource;
    private NChartBrush brush;
    private NChartPoint[] points = new NChartPoint[0];

    public NChartSeriesDataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(NChartSeriesDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public NChartBrush getBrush() {
        return brush;
    }

    public void setBrush(NChartBrush brush) {
        this.brush = brush;
    }

    /** The points the data source gave at the chart's last data update. */
    public NChartPoint[] getPoints() {
        return points;
    }

    void reload() {
        NChartPoint[] given = dataSource != null ? dataSource.points(this) : null;
        points = given != null ? given : new NChartPoint[0];
    }
}
