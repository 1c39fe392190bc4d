/*
 * Wraps a QuanoTec NChart texture view behind the IChartWrapper calls: it configures the chart,
 * maps the wrapper's caption, axis, animation and series settings onto NChart objects, and
 * refreshes the chart. Markers and tooltips are built here and stored in two maps under caller
 * keys. Those maps are handed to every line series' data source, so they should be registered
 * before the series needs them. Every chart call goes through mNChartView, which the constructor
 * sets and CreateChart or CreateNChartView may later replace.
 */
package com.dornevik.speedhive.components.graph;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.quanotec.NChart.NChartCaptionBlockAlignment;
import com.quanotec.NChart.NChartFont;
import com.quanotec.NChart.NChartLineAnimationType;
import com.quanotec.NChart.NChartLineSeries;
import com.quanotec.NChart.NChartLineSeriesSettings;
import com.quanotec.NChart.NChartMargin;
import com.quanotec.NChart.NChartMarker;
import com.quanotec.NChart.NChartMarkerShape;
import com.quanotec.NChart.NChartSeries;
import com.quanotec.NChart.NChartShadingModel;
import com.quanotec.NChart.NChartSolidColorBrush;
import com.quanotec.NChart.NChartTextureView;
import com.quanotec.NChart.NChartTooltip;
import com.quanotec.NChart.NChartTooltipArrowOrientation;
import com.quanotec.NChart.NChartValueAxis;
import com.quanotec.NChart.NChartZoomMode;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapts the chart wrapper calls onto an QuanoTec texture view, and keeps markers and tooltips
 * keyed by caller-supplied keys so series data sources can look them up.
 */
public class QuanoTecWrapper implements IChartWrapper {
    private float mAnimationDuration;
    private ChartAxisDataSource mAxisDataSource;
    /**
     * Opaque dark grey, applied as the border colour of every tooltip.
     */
    private int CHART_BORDER = Color.argb(255, 0x44, 0x44, 0x44);
    /**
     * One sans-serif 14pt font shared by the axes, the chart caption and the tooltips.
     */
    private NChartFont CHART_FONT = new NChartFont(NChartFont.FONT_SANS_SERIF, NChartFont.STYLE_NORMAL, 14f);
    private IChartDataSource mDelegate;
    /**
     * Keyed by the caller's key object, so lookups follow its equals and hashCode; the first entry
     * stored for a key is kept.
     */
    private HashMap<Object, NChartTooltip> mTooltips;
    private HashMap<Object, NChartMarker> mMarkers;
    /**
     * Public and reassignable: CreateNChartView swaps in a new view, and every later call then
     * acts on that view.
     */
    public NChartTextureView mNChartView;

    /**
     * The view is assigned to an NChartTextureView field, so CustomChartView must be a subtype of
     * it. The configuration steps below match those in CreateNChartView.
     */
    public QuanoTecWrapper(IChartDataSource delegate, CustomChartView nChartView) {
        mDelegate = delegate;
        mTooltips = new HashMap<>();
        mMarkers = new HashMap<>();
        mNChartView = nChartView;

        mNChartView.getChart().setLicenseKey("YOUR_NCHART_LICENSE_KEY");
        mNChartView.getChart().setShouldAntialias(true);
        mNChartView.getChart().fitToScreen(0.5f);
        mNChartView.getChart().setZoomToPointMode(true);
        mNChartView.getChart().getSizeAxis().setShouldIgnoreZoom(true);
        mNChartView.getChart().setZoomMode(NChartZoomMode.Directional);
    }

    @Override
    public View CreateChart(Context context, ChartCaption caption, int xAxisCount, Rect chartMargin, ViewGroup.LayoutParams layoutParams) {
        // Builds a fresh texture view and runs it through the same setup as a supplied one.
        return CreateNChartView(new NChartTextureView(context), caption, xAxisCount, chartMargin, layoutParams);
    }

    public View CreateNChartView(NChartTextureView nChartView, ChartCaption caption, int xAxisCount, Rect chartMargin, ViewGroup.LayoutParams layoutParams) {
        // Replaces the current view, but the marker and tooltip maps are kept, so entries made for
        // the old view stay available to series added to this one.
        mNChartView = nChartView;

        mNChartView.getChart().setLicenseKey("YOUR_NCHART_LICENSE_KEY");
        mNChartView.getChart().setShouldAntialias(true);
        mNChartView.getChart().fitToScreen(0.5f);
        mNChartView.getChart().setZoomToPointMode(true);
        mNChartView.getChart().getSizeAxis().setShouldIgnoreZoom(true);
        mNChartView.getChart().setZoomMode(NChartZoomMode.Directional);
        return mNChartView;
    }

    /**
     * A null caption is ignored here rather than passed on.
     */
    public void addChartCaption(ChartCaption caption){
        if(caption != null){
            CreateChartCaption(caption);
        }
    }


    @Override
    public void DrawAxis(ChartAxis axis) {
        // Only Value axes are drawn; every other axis type is a no-op.
        switch (axis.type) {
            case Value:
                DrawValueAxis(axis);
                break;
            default:
                break;
        }
    }

    private void DrawValueAxis(ChartAxis axis) {
        // Starts from the X axis, so the X case only has to tune it. Y and Z replace it. X gets 30
        // and Y gets 60 as minimum tick spacing, and Z keeps the library's spacing.
        NChartValueAxis current_axis = mNChartView.getChart().getCartesianSystem().getXAxis();
        switch (axis.position) {
            case X:
                current_axis.setMinTickSpacing(30f);
                current_axis.setShouldBeautifyMinAndMax(false);
                break;
            case Y:
                current_axis = mNChartView.getChart().getCartesianSystem().getYAxis();
                current_axis.setMinTickSpacing(60f);
                current_axis.setShouldBeautifyMinAndMax(false);
                break;
            case Z:
                current_axis = mNChartView.getChart().getCartesianSystem().getZAxis();
                break;
        }

        current_axis.setFont(CHART_FONT);
        current_axis.setTextColor(axis.labelsColor);

        if (axis.caption != null) {
            current_axis.getCaption().setText(axis.caption.toString());
            current_axis.getCaption().setBackground(new NChartSolidColorBrush(axis.caption.backgroundColor));
            // The axis line takes the caption's background colour, but only when a caption is
            // present.
            current_axis.setColor(axis.caption.backgroundColor);
            current_axis.getCaption().setTextColor(axis.caption.textColor);
            // The Rect fields are passed as left, right, bottom, top, the order used for every
            // NChartMargin built in this class.
            current_axis.getCaption().setMargin(new NChartMargin(axis.caption.margin.left, axis.caption.margin.right, axis.caption.margin.bottom, axis.caption.margin.top));
        }
        current_axis.setThickness(axis.thickness);
        // Both tick sets get length zero, so no tick marks are drawn for this axis.
        current_axis.getMajorTicks().setLength(0);
        current_axis.getMinorTicks().setLength(0);
        current_axis.setHasOffset(axis.hasOffset);
    }


    @Override
    public void CustomizeAxisGrid(int lineColor, float lineThickness) {

        // The same colour and thickness go to the plot border and to both sets of grid lines.
        // UpdateChartData then refreshes the chart.
        mNChartView.getChart().getCartesianSystem().setBorderColor(lineColor);
        mNChartView.getChart().getCartesianSystem().setBorderThickness(lineThickness);

        mNChartView.getChart().getCartesianSystem().getXAlongY().setColor(lineColor);
        mNChartView.getChart().getCartesianSystem().getXAlongY().setThickness(lineThickness);

        mNChartView.getChart().getCartesianSystem().getYAlongX().setColor(lineColor);
        mNChartView.getChart().getCartesianSystem().getYAlongX().setThickness(lineThickness);

        UpdateChartData();
    }

    @Override
    public void AddAnimation(ChartEnum.ChartAnimationType animationType, float duration) {
        mAnimationDuration = duration;
        // Each call adds another settings object to the chart, then calls updateSeries so existing
        // series pick it up.
        NChartLineSeriesSettings s1 = new NChartLineSeriesSettings();

        // Every type other than GrowUp animates as GrowRight
        NChartLineAnimationType lineAnimationType = NChartLineAnimationType.GrowRight;
        switch (animationType) {
            case GrowUp:
                lineAnimationType = NChartLineAnimationType.GrowUp;
                break;
            default:
                break;
        }
        s1.setAnimationType(lineAnimationType);

        mNChartView.getChart().addSeriesSettings(s1);
        mNChartView.getChart().updateSeries();
    }

    @Override
    public void PlayAnimation( float animationDuration) {
        // Uses the duration passed in here, not the one stored by AddAnimation.
        mNChartView.getChart().playTransition(animationDuration, false);
    }

    @Override
    public <T> void AddSeries(ChartEnum.ChartSeriesType chartSeriesType, ArrayList<T> dataPoints, int color, float thickness, boolean clearExisting, int tag) {
        // With clearExisting set, every series is removed first, including ones tagged for
        // removeSeries.
        if(clearExisting){
            mNChartView.getChart().removeAllSeries();
        }
        // Only Line is handled; other series types add nothing.
        switch (chartSeriesType) {
            case Line:
                NChartLineSeries mySeries = new NChartLineSeries();
                // The data source receives the points, the delegate and this wrapper's marker and
                // tooltip maps.
                mySeries.setDataSource(new ChartSeriesDataSource<>(dataPoints, mDelegate, mTooltips, mMarkers));
                // The tag is what removeSeries matches on.
                mySeries.tag = tag;
                mySeries.setBrush(new NChartSolidColorBrush(color));
                mySeries.setLineThickness(thickness);
                mNChartView.getChart().addSeries(mySeries);
                break;
        }
    }

    @Override
    public void UpdateChartData() {
        mNChartView.getChart().updateData();
    }


    /**
     * Only builds the value object. Nothing is applied until it is passed to CreateChartCaption,
     * customizeChart or addChartCaption.
     */
    public ChartCaption CreateCaption(String text, int textColor, String font, int backgroundColor, ChartEnum.ChartCaptionAlignment alignment, Rect margin, Rect padding) {
        ChartCaption caption = new ChartCaption();
        caption.backgroundColor = backgroundColor;
        caption.font = font;
        caption.text = text;
        caption.textColor = textColor;
        caption.blockAlignment = alignment;
        caption.margin = margin;
        caption.padding = padding;
        return caption;
    }

    public ChartAxis CreateAxis(ChartEnum.ChartAxisType type, ChartEnum.ChartAxisPosition position, Number min, Number max, Number step, String labelsFont, int labelsColor, float thickness, ChartCaption caption, Rect margin, String[] ticks, boolean hasOffset) {
        ChartAxis axis = new ChartAxis();

        axis.type = type;
        axis.position = position;
        // With a null caption, the axis keeps ChartAxis's own default caption value, and
        // DrawValueAxis applies caption styling only when that is non-null.
        if (caption != null) {
            axis.caption = caption;
        }
        axis.labelsColor = labelsColor;
        axis.min = min;
        axis.max = max;
        axis.step = step;
        axis.thickness = thickness;
        axis.margin = margin;
        axis.labelsFont = labelsFont;
        axis.ticks = ticks;
        axis.hasOffset = hasOffset;

        return axis;

    }

    @Override
    public void CreateChartCaption(final ChartCaption caption) {
        if (caption == null)
            return;

        // An empty text keeps the chart's current caption text. Zero colours below also leave the
        // current colour, so fully transparent black (ARGB 0) cannot be set this way.
        if (!caption.text.isEmpty()) {
            mNChartView.getChart().getCaption().setText(caption.text);
        }

        if (caption.textColor != 0) {
            mNChartView.getChart().getCaption().setTextColor(caption.textColor);
        }

        if (caption.backgroundColor != 0) {
            mNChartView.getChart().getCaption().setBackground(new NChartSolidColorBrush(caption.backgroundColor));
        }

        mNChartView.getChart().getCaption().setFont(CHART_FONT);
        // Margin and padding are dereferenced without a check, so the caption must carry both.
        mNChartView.getChart().getCaption().setMargin(new NChartMargin(caption.margin.left, caption.margin.right, caption.margin.bottom, caption.margin.top));
        mNChartView.getChart().getCaption().setPadding(new NChartMargin(caption.padding.left, caption.padding.right, caption.padding.bottom, caption.padding.top));

        // TopCenter covers any alignment not listed below, including TopCenter itself. For
        // example, BottomLeft maps to NChart's BottomLeft.
        NChartCaptionBlockAlignment ali = NChartCaptionBlockAlignment.TopCenter;

         switch (caption.blockAlignment){
             case BottomCenter:
                 ali = NChartCaptionBlockAlignment.BottomCenter;
                 break;
             case BottomLeft:
                 ali = NChartCaptionBlockAlignment.BottomLeft;
                 break;
             case BottomRight:
                 ali = NChartCaptionBlockAlignment.BottomRight;
                 break;
             case TopLeft:
                 ali = NChartCaptionBlockAlignment.TopLeft;
                 break;
             case TopRight:
                 ali = NChartCaptionBlockAlignment.TopRight;
                 break;
             default:
                 break;
         }

        mNChartView.getChart().getCaption().setBlockAlignment(ali);
        // Text inside the caption block is always right-aligned, whatever block alignment was
        // chosen.
        mNChartView.getChart().getCaption().setTextAlignment(Paint.Align.RIGHT);
    }


    @Override
    public <T> void CreateMarker(T key, int markerColour) {
        // Markers definition
        NChartMarker mark = new NChartMarker();
        // A 15-unit circle with plain shading, filled with the given colour.
        mark.setSize(15f);
        mark.setBrush(new NChartSolidColorBrush(markerColour));
        mark.getBrush().setShadingModel(NChartShadingModel.Plain);
        mark.setShape(NChartMarkerShape.Circle);

        // When a marker already exists for the key, the new one is dropped. To change it, call
        // removeMarkerAndTooltip first.
        if (!mMarkers.containsKey(key)) {
            mMarkers.put(key, mark);
        }
    }

    @Override
    public <T> void CreateTooltip(T key, int tooltipBackGround, String text, int tooltipTextColor) {
        //Tooltips definition
        final NChartTooltip tooltip = new NChartTooltip();

        tooltip.setBackground(new NChartSolidColorBrush(tooltipBackGround));
        // The background is drawn at 0.9 opacity.
        tooltip.getBackground().setOpacity(0.9);
        // This gives 5 units of padding above and below the text and none at the sides, in the
        // left, right, bottom, top order used here.
        tooltip.setPadding(new NChartMargin(0f, 0f, 5f, 5f));
        tooltip.setMargin(new NChartMargin(20f, 20f, 10f, 20f));
        tooltip.setBorderColor(CHART_BORDER);
        tooltip.setBorderThickness(1f);
        tooltip.setFont(CHART_FONT);
        tooltip.setTextColor(tooltipTextColor);
        tooltip.setVisible(true);
        tooltip.setText(text);
        tooltip.setDefaultArrowOrientation(NChartTooltipArrowOrientation.Top);
        // Shown, with its arrow on top, and kept inside the plot area.
        tooltip.setAlwaysInPlotArea(true);
        //save tooltip in hashtable

        if (!mTooltips.containsKey(key)) {
            // As with markers, the first tooltip stored for a key wins.
            mTooltips.put(key, tooltip);
        }
    }

    public void customizeChart(ChartCaption caption, int background, Rect margin) {

        // The background is always set. The caption and plot margin are changed only when they are
        // non-null.
        mNChartView.getChart().setBackground(new NChartSolidColorBrush(background));

        if(caption != null){
            CreateChartCaption(caption);
        }

        if(margin != null){
            // This margin goes to the cartesian system, not to the whole chart.
            mNChartView.getChart().getCartesianSystem().setMargin(new NChartMargin(margin.left, margin.right, margin.bottom, margin.top));
        }
    }


    public void removeSeries(int tag) {
        // Stops at the first series whose tag matches, so when several share a tag only one is
        // removed per call. If none match, nothing happens.
        for (NChartSeries series : mNChartView.getChart().getSeries()){
            if(series.tag == tag){
                mNChartView.getChart().removeSeries(series);
                break;
            }
        }
    }

    public <T> void removeMarkerAndTooltip(T key) {
        // Removing a key that is absent does nothing. After removal, the key can be registered
        // again.
        mMarkers.remove(key);
        mTooltips.remove(key);
    }

    public void clearMarkersAndTooltips() {
        // Clears the existing maps in place, so series data sources holding them see the change.
        mMarkers.clear();
        mTooltips.clear();
    }


}
