// Stand-in for com.quanotec.NChart.NChartTooltipArrowOrientation, part of the NChart 3D charting
// SDK (a commercial library that no registry serves): where a tooltip's arrow points.
package com.quanotec.NChart;

public enum NChartTooltipArrowOrientation {
    Top
}
