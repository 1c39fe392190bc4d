// Stand-in for com.quanotec.NChart.NChartTooltip, part of the NChart 3D charting SDK (a commercial
// library that no registry serves): the text box shown by a point.
package com.quanotec.NChart;

public class NChartTooltip {
    private NChartBrush background;
    private NChartMargin padding;
    private NChartMargin margin;
    private int borderColor;
    private float borderThickness;
    private NChartFont font;
    private int textColor;
    private boolean visible;
    private String text;
    private NChartTooltipArrowOrientation defaultArrowOrientation;
    private boolean alwaysInPlotArea;

    public NChartBrush getBackground() {
        return background;
    }

    public void setBackground(NChartBrush background) {
        this.background = background;
    }

    public void setPadding(NChartMargin padding) {
        this.padding = padding;
    }

    public void setMargin(NChartMargin margin) {
        this.margin = margin;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderThickness(float borderThickness) {
        this.borderThickness = borderThickness;
    }

    public void setFont(NChartFont font) {
        this.font = font;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * This stub only stores the flag and draws no tooltip, unlike the NChart SDK, where a visible
     * tooltip is shown by its point on the chart.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDefaultArrowOrientation(NChartTooltipArrowOrientation defaultArrowOrientation) {
        this.defaultArrowOrientation = defaultArrowOrientation;
    }

    public void setAlwaysInPlotArea(boolean alwaysInPlotArea) {
        this.alwaysInPlotArea = alwaysInPlotArea;
    }
}
