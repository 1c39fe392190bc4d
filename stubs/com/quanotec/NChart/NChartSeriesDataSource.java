// Stand-in for com.quanotec.NChart.NChartSeriesDataSource, part of the NChart 3D charting SDK (a
// commercial library that no registry serves): what a series asks for when the chart's data is
// updated.
package com.quanotec.NChart;

import android.graphics.Bitmap;

public interface NChartSeriesDataSource {
    String name(NChartSeries series);

    Bitmap image(NChartSeries series);

    Bitmap disabledImage(NChartSeries series);

    NChartPoint[] points(NChartSeries series);

    NChartPoint[] extraPoints(NChartSeries series);
}
