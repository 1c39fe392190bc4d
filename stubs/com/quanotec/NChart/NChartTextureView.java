// Stand-in for com.quanotec.NChart.NChartTextureView, part of the NChart 3D charting SDK (a
// commercial library that no registry serves): the TextureView that shows an NChart. This stand-in
// renders nothing: it holds the chart model (getChart()) that the app sets up and fills.
package com.quanotec.NChart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class NChartTextureView extends TextureView {
    private final NChart chart = new NChart(this);

    public NChartTextureView(Context context) {
        super(context);
    }

    public NChartTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NChart getChart() {
        return chart;
    }
}
