/*
 * Holds plain, mutable settings for one chart axis. ChartAxisDataSource reads these fields to
 * answer the chart library's axis queries.
 */
package com.dornevik.speedhive.components.graph;

import android.graphics.Rect;

public class ChartAxis {

    public ChartEnum.ChartAxisPosition position;
    public ChartEnum.ChartAxisType type;
    public ChartCaption caption;
    public Rect margin;
    public Number min;
    public Number max;
    public Number step;
    public String[] ticks;
    public float thickness;
    public String labelsFont;
    public int labelsColor;
    public boolean hasOffset;

}
