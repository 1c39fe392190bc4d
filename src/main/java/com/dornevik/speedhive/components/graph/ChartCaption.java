/*
 * Holds plain settings for a chart caption's text, font, placement, spacing and colors.
 * ChartAxisDataSource uses its text as the axis name.
 */
package com.dornevik.speedhive.components.graph;

import android.graphics.Rect;

public class ChartCaption {
    public String text;
    public String font;
    public ChartEnum.ChartCaptionAlignment blockAlignment;
    public Rect padding;
    public Rect margin;
    public int textColor;
    public int backgroundColor;
}
