// Stand-in for com.quanotec.NChart.NChartLineSeriesSettings, part of the NChart 3D charting SDK (a
// commercial library that no registry serves): the settings of the chart's line series.
package com.quanotec.NChart;

public class NChartLineSeriesSettings extends NChartSeriesSettings {
    private NChartLineAnimationType animationType = NChartLineAnimationType.GrowRight;

    public NChartLineAnimationType getAnimationType() {
        return animationType;
    }

    public void setAnimationType(NChartLineAnimationType animationType) {
        this.animationType = animationType;
    }
}
