// Stand-in for com.quanotec.NChart.NChartSeriesSettings, part of the NChart 3D charting SDK (a
// commercial library that no registry serves): settings that the chart applies to all series of one
// kind.
package com.quanotec.NChart;

public abstract class NChartSeriesSettings {
}
