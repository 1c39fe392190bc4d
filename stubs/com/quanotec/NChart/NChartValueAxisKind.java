// Stand-in for com.quanotec.NChart.NChartValueAxisKind, part of the NChart 3D charting SDK (a
// commercial library that no registry serves): which axis of the cartesian system a value axis is.
package com.quanotec.NChart;

public enum NChartValueAxisKind {
    X, Y, Z
}
