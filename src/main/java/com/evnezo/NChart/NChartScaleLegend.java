package com.evnezo.NChart;

import android.graphics.PointF;

import com.evnezo.NWidgets.NWScaleLegend;
import com.evnezo.NWidgets.NWScrollLegend;

import java.lang.ref.WeakReference;

/**
 * Legend which display parts of brush scale.
 *
 */
public class NChartScaleLegend extends NChartLegend {

    /**
     * Wraps an existing native legend; getScaleLegend3D expects it to be an NWScaleLegend.
     */
    NChartScaleLegend(NWScrollLegend _3DLegend, NChart chart) {
        super(_3DLegend, chart);
    }

    NWScaleLegend getScaleLegend3D() {
        // The cast fails with ClassCastException if the wrapped legend is another kind.
        return (NWScaleLegend)getLegend3D();
    }

    public NChartScaleLegend(NChartBrushScale scale) {
        // Creates a fresh native scale legend with no chart. The scale is applied only after the
        // superclass holds that legend, since setScale writes through getScaleLegend3D.
        super(new com.evnezo.NWidgets.NWScaleLegend(), null);
        this.setScale(scale);
    }

    private NChartBrushScale scale;

    /** Scale which is represented. **/
    public NChartBrushScale getScale() {
        return scale;
    }

    public void setScale(NChartBrushScale scale) {
        this.scale = scale;
        // null clears the brush scale on the native legend.
        getScaleLegend3D().setBrushScale(scale == null ? null : scale.getScale3D());
    }

    /** Defines if lower boundary appears as text. **/
    public boolean showLowerBoundary() {
        return getScaleLegend3D().showLowerBoundary();
    }

    public void setShowLowerBoundary(boolean showLowerBoundary) {
        getScaleLegend3D().setShowLowerBoundary(showLowerBoundary);
    }

    /** Defines if upper boundary appears as text. **/
    public boolean showUpperBoundary() {
        return getScaleLegend3D().showUpperBoundary();
    }

    public void setShowUpperBoundary(boolean showUpperBoundary) {
        getScaleLegend3D().setShowUpperBoundary(showUpperBoundary);
    }

    /** Defines if middle values from scale appears as text. **/
    public boolean showMiddleValues() {
        return getScaleLegend3D().showMiddleValues();
    }

    public void setShowMiddleValues(boolean showMiddleValues) {
        getScaleLegend3D().setShowMiddleValues(showMiddleValues);
    }

    /** Defines which end of brush scale colors on top (YES) or on bottom (NO). **/
    public boolean isDescending() {
        return getScaleLegend3D().isDescending();
    }

    public void setDescending(boolean isDescending) {
        getScaleLegend3D().setIsDescending(isDescending);
    }

    /** Defines if color griend should be drawn continuously (YES) or with discrete steps corresponding with middle values (NO). **/
    public boolean isContinuous() {
        return getScaleLegend3D().isContinuous();
    }

    public void setContinuous(boolean isContinuous) {
        getScaleLegend3D().setIsContinuous(isContinuous);
    }

    /** Size of markers. **/
    public PointF getMarkerSize() {
        // The PointF carries width and height, converted to and from the native size type.
        return NChartTypesConverter.convertSize(getScaleLegend3D().markerSize());
    }

    public void setMarkerSize(PointF markerSize) {
        getScaleLegend3D().setMarkerSize(NChartTypesConverter.convertSize(markerSize));
    }

    /** Scale legend delegate **/
    private WeakReference<NChartScaleLegendDelegate> scaleDelegate;
    public NChartScaleLegendDelegate getScaleDelegate() {
        return scaleDelegate != null ? scaleDelegate.get() : null;
    }

    public void setScaleDelegate(NChartScaleLegendDelegate scaleDelegate) {
        // Held weakly: the caller must keep the delegate alive, otherwise getScaleDelegate returns
        // null.
        this.scaleDelegate = new WeakReference<NChartScaleLegendDelegate>(scaleDelegate);
    }

}
