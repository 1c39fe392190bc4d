// Stand-in for com.quanotec.NChart.NChartMarkerShape, part of the NChart 3D charting SDK (a
// commercial library that no registry serves): the shape of a point's marker.
package com.quanotec.NChart;

public enum NChartMarkerShape {
    Circle
}
