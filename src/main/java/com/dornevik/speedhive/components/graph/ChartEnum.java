/*
 * Groups the option enums the chart classes use: animation kind, axis position and type, caption
 * placement, and series shape. ChartAxisDataSource switches on ChartAxisPosition to pick a value
 * formatter.
 */
package com.dornevik.speedhive.components.graph;

public class ChartEnum {
    public enum ChartAnimationType {
        GrowRight,
        GrowUp
    }

    public enum ChartAxisPosition {
        X,
        Y,
        Z
    }

    public enum ChartAxisType {
        Size,
        Time,
        Value
    }

    public enum ChartCaptionAlignment {
        TopLeft,
        TopCenter,
        TopRight,
        BottomLeft,
        BottomCenter,
        BottomRight
    }

    public enum ChartSeriesType {
        Line,
        Column,
        Area,
        Pie
    }
}
