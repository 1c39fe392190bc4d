/*
 * Subclasses the NChart texture view without adding behavior. The two constructors let it be
 * created in code or inflated from XML attributes.
 */
package com.dornevik.speedhive.components.graph;

import android.content.Context;
import android.util.AttributeSet;

import com.quanotec.NChart.NChartTextureView;

public class CustomChartView extends NChartTextureView {
    public CustomChartView(Context context) {
        super(context);
    }

    public CustomChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
