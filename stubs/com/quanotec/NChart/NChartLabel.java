// Stand-in for com.quanotec.NChart.NChartLabel, part of the NChart 3D charting SDK (a commercial
// library that no registry serves): a text with its colours, font, margin and padding (an axis
// caption; the chart's caption is an NChartCaption).
package com.quanotec.NChart;

import android.graphics.Paint;

public class NChartLabel {
    private String text;
    private int textColor;
    private NChartBrush background;
    private NChartFont font;
    private NChartMargin margin;
    private NChartMargin padding;
    private Paint.Align textAlignment = Paint.Align.CENTER;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setBackground(NChartBrush background) {
        this.background = background;
    }

    public void setFont(NChartFont font) {
        this.font = font;
    }

    public void setMargin(NChartMargin margin) {
        this.margin = margin;
    }

    public void setPadding(NChartMargin padding) {
        this.padding = padding;
    }

    public void setTextAlignment(Paint.Align textAlignment) {
        this.textAlignment = textAlignment;
    }
}
