// Stand-in for com.quanotec.NChart.NChartCartesianSystem, part of the NChart 3D charting SDK (a
// commercial library that no registry serves): the X, Y and Z value axes, their grid and the plot's
// border and margin.
package com.quanotec.NChart;

public class NChartCartesianSystem {
    private final NChartValueAxis xAxis = new NChartValueAxis(NChartValueAxisKind.X);
    private final NChartValueAxis yAxis = new NChartValueAxis(NChartValueAxisKind.Y);
    private final NChartValueAxis zAxis = new NChartValueAxis(NChartValueAxisKind.Z);
    private final NChartAxisGrid xAlongY = new NChartAxisGrid();
    private final NChartAxisGrid yAlongX = new NChartAxisGrid();
    private int borderColor;
    private float borderThickness;
    private NChartMargin margin;

    public NChartValueAxis getXAxis() {
        return xAxis;
    }

    public NChartValueAxis getYAxis() {
        return yAxis;
    }

    public NChartValueAxis getZAxis() {
        return zAxis;
    }

    /** The grid lines of the X axis, drawn along Y. */
    public NChartAxisGrid getXAlongY() {
        return xAlongY;
    }

    /** The grid lines of the Y axis, drawn along X. */
    public NChartAxisGrid getYAlongX() {
        return yAlongX;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderThickness(float borderThickness) {
        this.borderThickness = borderThickness;
    }

    public void setMargin(NChartMargin margin) {
        this.margin = margin;
    }

    void reload() {
        xAxis.reload();
        yAxis.reload();
        zAxis.reload();
    }
}
