// Stand-in for com.quanotec.NChart.NChartShadingModel, part of the NChart 3D charting SDK (a
// commercial library that no registry serves): how a brush is shaded.
package com.quanotec.NChart;

public enum NChartShadingModel {
    Plain
}
