/*
 * Wraps a 3D bubble series, storing the assigned marker locally and passing its 3D form, or null
 * when cleared, to the underlying series.
 */
package com.evnezo.NChart;

import com.evnezo.Chart3D.Chart3DBubbleSeries;

public class NChartBubbleSeries extends NChartSeries {
    public NChartBubbleSeries()
    {
        // setMarker casts series3D to the 3D bubble type, so this field must keep holding a bubble
        // series.
        series3D = Chart3DBubbleSeries.bubbleSeries();
    }

    private NChartMarker marker;

    public NChartMarker getMarker() {
        return marker;
    }

    public void setMarker(NChartMarker marker) {
        this.marker = marker;
        ((Chart3DBubbleSeries) series3D).setMarker(marker == null ? null : marker.getMarker3D());
    }
}
