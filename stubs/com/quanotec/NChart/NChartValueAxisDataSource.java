// Stand-in for com.quanotec.NChart.NChartValueAxisDataSource, part of the NChart 3D charting SDK (a
// commercial library that no registry serves): what a value axis asks for when the chart's data is
// updated.
package com.quanotec.NChart;

import java.util.Date;

public interface NChartValueAxisDataSource {
    String name(NChartValueAxis axis);

    Number min(NChartValueAxis axis);

    Number max(NChartValueAxis axis);

    Number step(NChartValueAxis axis);

    Number length(NChartValueAxis axis);

    String[] ticks(NChartValueAxis axis);

    String[] extraTicks(NChartValueAxis axis);

    Date minDate(NChartValueAxis axis);

    Date maxDate(NChartValueAxis axis);

    Number dateStep(NChartValueAxis axis);

    String doubleToString(double value, NChartValueAxis axis);

    String dateToString(Date date, double interval, NChartValueAxis axis);
}
