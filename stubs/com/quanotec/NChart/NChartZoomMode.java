// Stand-in for com.quanotec.NChart.NChartZoomMode, part of the NChart 3D charting SDK (a commercial
// library that no registry serves): how pinching zooms the chart.
package com.quanotec.NChart;

public enum NChartZoomMode {
    Directional
}
