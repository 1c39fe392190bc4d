package com.evnezo.NChart;

import com.evnezo.Chart3D.Chart3DPoint;

import java.lang.ref.WeakReference;

/** Holds information about single point.
 *
 * In spite most of attributes holded by NChartPoint, real appearance is defined by states. Chart only supoort graphitacal representation of states, but it is goal of programmer to assign states to points correctly. This scheme allows to animate changes of chart.
 *
 */
public class NChartPoint {

    public NChartPoint() {
        super();
    }

    /** Wraps an existing native point and builds its states from it. */
    NChartPoint(Chart3DPoint point3D) {
        // Series is not assigned here, so getSeries returns null until setSeries is called.
        this.point3D = point3D;
        int statesCount = point3D.statesCount();
        // With exactly one native state, it is kept as singleState and states stays null. Any
        // other count, including zero, builds an array with one wrapper per native state, in
        // order.
        if (statesCount == 1) {
            singleState = new NChartPointState(point3D.defaultState());
            return;
        }
        states = new NChartPointState[statesCount];
        for (int i = 0; i < statesCount; i++) {
            states[i] = new NChartPointState(point3D.state(i));
        }
    }

    /**
     * Initialize point with array of states.
     * @param states array of states. Size and order of this array MUST be always the same.
     * @param series series of this point.
     */
    public NChartPoint(NChartPointState[] states, NChartSeries series) {
        // Builds the native state list in the same order as states. A null entry becomes an NNull
        // placeholder, so positions stay aligned with the time index.
        com.evnezo.NFoundation.NMutableArray array = com.evnezo.NFoundation.NMutableArray.mutableArray();
        for (NChartPointState state : states) {
            if (state != null) {
                array.addObject(state.getPointState3D());
            } else
                array.addObject(com.evnezo.NFoundation.NNull.theNull());
        }
        point3D = com.evnezo.Chart3D.Chart3DPoint.pointWithStates(array);
        // The given array itself is kept, so getStates returns the caller's array.
        this.states = states;
        this.series = new WeakReference<NChartSeries>(series);
    }

    /**
     * Initialize point with only one state. All changes of properties won't be animated.
     * @param singleState the only state of the point
     * @param series series of this point.
     */
    public NChartPoint(NChartPointState singleState, NChartSeries series) {
        // states stays null, so getCurrentState returns this state whatever the chart's time
        // index.
        point3D = Chart3DPoint.pointWithSingleState(singleState.getPointState3D());
        this.singleState = singleState;
        this.series = new WeakReference<NChartSeries>(series);
    }

    /**
     * Weak, so a point does not keep its series alive.
     */
    WeakReference<NChartSeries> series;

    Chart3DPoint point3D;

    /** Single state. **/
    private NChartPointState singleState;
    /** Array of states. **/
    private NChartPointState[] states;

    /** Returns series. **/
    public NChartSeries getSeries() {
        return series != null ? series.get() : null;
    }

    public void setSeries(NChartSeries series) {
        this.series = new WeakReference<NChartSeries>(series);
        if (label != null) {
            label.setChart(series == null ? null : series.getChart());
        }
        if (tooltip != null) {
            tooltip.setChart(series == null ? null : series.getChart());
        }
    }

    /** Returns states. **/
    public NChartPointState[] getStates() {
        return states;
    }

    /**
     * @hide */
    public int getCurrentStateIndex() {
        if (states!=null) {
            // The chart's time index, truncated to int, selects the state; without a chart it is
            // 0. An index past the end falls back to 0, e.g. time index 4 with 3 states gives 0.
            NChartSeries currentSeries = getSeries();
            int stateIndex = (currentSeries == null || currentSeries.series3D.chart() == null) ? 0 : (int)currentSeries.series3D.chart().timeIndex();
            /* Protection from index out of bounds exception*/
            if (stateIndex < states.length)
                return stateIndex;
               else
                   return 0;
        } else
            return 0;
    }

    public NChartPointState getCurrentState() {
        /* If chart has states array, all is easy - we just get right state*/
        if (states != null) {
            // Same selection as getCurrentStateIndex, but an empty states array yields null.
            NChartSeries currentSeries = getSeries();
            int stateIndex = (currentSeries == null || currentSeries.series3D.chart() == null) ? 0 : (int)currentSeries.series3D.chart().timeIndex();

            /* Protection from index out of bounds exception*/
            if (stateIndex < states.length)
                return states[stateIndex];
            else
                if (states.length > 0)
                    return states[0];
                else
                    return null;
        } else { // If chart has only one state
            return singleState;
        }
    }

    private NChartTooltip tooltip;
    /** Tooltip of the point. **/
    public NChartTooltip getTooltip() {
        return tooltip;
    }

    public void setTooltip(NChartTooltip tooltip) {
        // The previous tooltip is detached from the chart before it is replaced.
        if (this.tooltip != null) this.tooltip.setChart(null);
        this.tooltip = tooltip;
        NChartSeries currentSeries = getSeries();
        if (tooltip != null && currentSeries != null) this.tooltip.setChart(currentSeries.getChart());
        // The native point is updated even when no series is set yet; null removes the native
        // tooltip.
        point3D.setTooltip(tooltip != null ? tooltip.getTooltip3D() : null);
    }

    private NChartTooltip label;
    /** Label of the point. **/
    public NChartTooltip getLabel() {
        return label;
    }

    public void setLabel(NChartTooltip label) {
        // Same order as setTooltip.
        if (this.label != null) this.label.setChart(null);
        this.label = label;
        NChartSeries currentSeries = getSeries();
        if (label != null && currentSeries != null) this.label.setChart(currentSeries.getChart());
        point3D.setLabel(label != null ? label.getTooltip3D() : null);
    }


    /** Color which will be used as tint for point on highlight. **/
    private int highlightColor;
    public int getHighlightColor() {
        return highlightColor;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
        point3D.setHighlightColor(NChartTypesConverter.convertColor(highlightColor));
    }

    /** Shift of the point on highlight. **/
    public float getHighlightShift() {
        return point3D.highlightShift();
    }

    public void setHighlightShift(float highlightShift) {
        point3D.setHighlightShift(highlightShift);
    }

    /**
     *
     * @hide
     * @param timeToHighlight [0..1] - current state of animation
     * @param timeToClear [0..1] - current state of clearing animation
     */
    public void highlight(int highlighted, float timeToHighlight, float timeToClear) {
        point3D.highlight(highlighted, timeToHighlight, timeToClear);
    }

    /**
     * @hide
     */
    public int tag;

    /** @hide */
    Chart3DPoint getPoint3D() {
        return point3D;
    }
}
