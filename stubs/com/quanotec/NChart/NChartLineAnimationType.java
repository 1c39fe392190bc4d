// Stand-in for com.quanotec.NChart.NChartLineAnimationType, part of the NChart 3D charting SDK (a
// commercial library that no registry serves): how a line series appears in a transition.
package com.quanotec.NChart;

public enum NChartLineAnimationType {
    GrowRight, GrowUp
}
