// Stand-in for com.quanotec.NChart.NChartBrush, part of the NChart 3D charting SDK (a commercial
// library that no registry serves): how a series, marker or background is filled.
package com.quanotec.NChart;

public abstract class NChartBrush {
    private double opacity = 1.0;
    private NChartShadingModel shadingModel = NChartShadingModel.Plain;

    public double getOpacity() {
        return opacity;
    }

    public void setOpacity(double opacity) {
        this.opacity = opacity;
    }

    public NChartShadingModel getShadingModel() {
        return shadingModel;
    }

    public void setShadingModel(NChartShadingModel shadingModel) {
        this.shadingModel = shadingModel;
    }
}
