// Stand-in for com.quanotec.NChart.NChartFont, part of the NChart 3D charting SDK (a commercial
// library that no registry serves): a typeface and size for the chart's texts.
package com.quanotec.NChart;

import android.graphics.Typeface;

public class NChartFont {
    public static final String FONT_SANS_SERIF = "sans-serif";
    public static final int STYLE_NORMAL = Typeface.NORMAL;

    private final Typeface typeface;
    private final float size;

    public NChartFont(String family, int style, float size) {
        this.typeface = Typeface.create(family, style);
        this.size = size;
    }
}
