// Stand-in for com.quanotec.NChart.NChartCaptionBlockAlignment, part of the NChart 3D charting SDK
// (a commercial library that no registry serves): where the chart's caption block sits.
package com.quanotec.NChart;

public enum NChartCaptionBlockAlignment {
    TopLeft, TopCenter, TopRight, BottomLeft, BottomCenter, BottomRight
}
