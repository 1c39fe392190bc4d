/*
 * Describes the contract for building and driving a chart. It covers creating the view with
 * caption, background and padding, styling the grid, drawing axes, and adding typed, colored,
 * z-ordered series of items. Markers and tooltips are created per data item, matching the
 * item-keyed lookups ChartSeriesDataSource performs.
 */
package com.dornevik.speedhive.components.graph;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public interface IChartWrapper {
    View CreateChart(Context mContext, ChartCaption caption, int backgroundColor, Rect padding, ViewGroup.LayoutParams layout);
    void CustomizeAxisGrid(int color, float width);
    void DrawAxis(ChartAxis axis);
    <T> void AddSeries(ChartEnum.ChartSeriesType chartSeriesType, ArrayList<T> data, int color, float lineWidth, boolean fill, int zOrder);
    void CreateChartCaption(ChartCaption caption);
    void AddAnimation(ChartEnum.ChartAnimationType animationType, float duration);
    void PlayAnimation(float totalDurationInSeconds);
    <T> void CreateMarker(T mapPointData, int color);
    <T> void CreateTooltip(T mapPointData, int color, String text, int fontColor);
    void UpdateChartData();
}
