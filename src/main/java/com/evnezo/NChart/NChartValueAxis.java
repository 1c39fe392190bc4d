/*
 * Wraps a Chart3DValueAxis and exposes its settings as Java values, converting colors, fonts,
 * line-break modes and enums through NChartTypesConverter or enum ordinals. Most getters and
 * setters forward straight to the 3D axis. Color, font, text color, line dash and the list of
 * marks are also cached here, so their getters return the Java objects last set rather than
 * reading back. The package-private getXFromDataSource methods pull min, max, step, ticks, name,
 * length and label text from a weakly held data source, picking the date or numeric callbacks by
 * hasDates. Tick taps arrive through a callback registered in the constructor and go to a weakly
 * held delegate.
 */
package com.evnezo.NChart;

import android.util.Log;

import com.evnezo.Chart3D.Chart3DValueAxis;
import com.evnezo.NFoundation.NArray;
import com.evnezo.NFoundation.NDate;
import com.evnezo.NFoundation.NMutableArray;
import com.evnezo.NFoundation.NNumber;
import com.evnezo.NFoundation.NString;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

public class NChartValueAxis extends NChartAxis {
    /**
     * Both listeners are weak references, so the axis never keeps them alive. The getters return
     * null before any setter call and after the referent has been collected.
     */
    private WeakReference<NChartValueAxisDataSource> dataSource;
    private WeakReference<NChartValueAxisDelegate> delegate;

    private int color;
    private NChartFont font;
    private int textColor;
    private String ticks[];

    NChartLineDash lineDash;
    ArrayList<NChartValueAxisMark> marks;
    private final Chart3DValueAxis valueAxis3D;
    private final NChartAxisTick majorTicks;
    private final NChartAxisTick minorTicks;
    private final NChartAxisTick tinyTicks;
    private final NChartLabel caption;
    private NChartAxisPositionCoord positionCoordX;
    private NChartAxisPositionCoord positionCoordY;
    private NChartAxisPositionCoord positionCoordZ;

    /**
     * Seeds the cached color, font and text color from val3D so the getters agree with the 3D
     * state before any setter runs. A position wrapper is built only when the 3D axis has that
     * coordinate; otherwise getPositionX/Y/Z return null.
     */
    NChartValueAxis(Chart3DValueAxis val3D, NChart parent) {
        valueAxis3D = val3D;
        setChart(parent);

        color = NChartTypesConverter.convertColor(val3D.color());
        font = NChartTypesConverter.convertFont(val3D.font());
        textColor = NChartTypesConverter.convertColor(val3D.textColor());
        majorTicks =  new NChartAxisTick(val3D.majorTicks());
        minorTicks = new NChartAxisTick(val3D.minorTicks());
        tinyTicks = new NChartAxisTick(val3D.tinyTicks());
        caption = new NChartLabel(val3D.caption(), parent);

        if (val3D.positionX()!=null){
            positionCoordX = new NChartAxisPositionCoord(val3D.positionX());
        } else {
            positionCoordX = null;
        }

        if (val3D.positionY()!=null){
            positionCoordY = new NChartAxisPositionCoord(val3D.positionY());
        } else {
            positionCoordY = null;
        }

        if (val3D.positionZ()!=null){
            positionCoordZ =  new NChartAxisPositionCoord(val3D.positionZ());
        } else {
            positionCoordZ = null;
        }

        // Registers this object with the method name "tickTapped", so that string has to stay in
        // step with the method name below.
        val3D.tickTappedCB(this, "tickTapped", true);
    }

    /**
     * Invoked for a tapped tick. A null NString label becomes a null Java String. If no delegate
     * is set or it has been collected, the tap is dropped.
     */
    void tickTapped(Chart3DValueAxis axis, NString xval, double yval) {
        NChartValueAxisDelegate delegate = getDelegate();
        if (delegate != null) {
            delegate.tickTapped(
                    xval!=null ? xval.jString() : null,
                    yval,
                    this);
        }
    }

    /**
     * The 3D kind is an int used as an index into values(), so the enum's declaration order must
     * match the 3D numbering.
     */
    public NChartValueAxisKind getKind() {
        return NChartValueAxisKind.values()[valueAxis3D.kind()];
    }

    public double getMinValue() {
        return valueAxis3D.minValue();
    }

    public double getMaxValue() {
        return valueAxis3D.maxValue();
    }

    public double getStep() {
        return valueAxis3D.step();
    }

    public String[] getTicks() {
        return ticks;
    }

    public int getTickCount() {
        return valueAxis3D.tickCount();
    }

    public double getLength() {
        return valueAxis3D.length();
    }

    /**
     * In date mode min/max hold epoch milliseconds, which the long cast turns into a Date; a
     * minValue of 86400000.0 gives one day after the epoch. In numeric mode this returns null.
     */
    public Date getMinDate() {
        if (valueAxis3D.hasDates())
            return new Date((long) valueAxis3D.minValue());

        return null;
    }

    public Date getMaxDate() {
        if (valueAxis3D.hasDates())
            return new Date((long) valueAxis3D.maxValue());

        return null;
    }

    /**
     * Returns 0 on a numeric axis instead of the numeric step.
     */
    public double getDateStep() {
        if (valueAxis3D.hasDates())
            return valueAxis3D.step();

        return 0;
    }

    public boolean hasDates() {
        return valueAxis3D.hasDates();
    }

    public void setHasDates(boolean val) {
        valueAxis3D.setHasDates(val);
    }

    public int getColor() {
        return color;
    }

    /**
     * The raw int is kept for getColor and only the converted copy goes to the 3D axis.
     */
    public void setColor(int color) {
        this.color = color;
        valueAxis3D.setColor(NChartTypesConverter.convertColor(this.color));
    }

    public NChartFont getFont() {
        return font;
    }

    public void setFont(NChartFont font) {
        this.font = font;
        valueAxis3D.setFont(NChartTypesConverter.convertFont(this.font));
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        this.valueAxis3D.setTextColor(NChartTypesConverter.convertColor(this.textColor));
    }

    public boolean hasOffset() {
        return valueAxis3D.hasOffset();
    }

    public void setHasOffset(boolean hasOffset) {
        valueAxis3D.setHasOffset(hasOffset);
    }

    /**
     * The Java "length" property maps onto the 3D maxLabelWidth.
     */
    public float getMaxLabelLength() {
        return valueAxis3D.maxLabelWidth();
    }

    public void setMaxLabelLength(float maxLabelLength) {
        this.valueAxis3D.setMaxLabelWidth(maxLabelLength);
    }

    public NChartLineBreakMode getLabelsLineBreakMode() {
        return NChartTypesConverter.convertLineBreakMode(valueAxis3D.labelsLineBreakMode());
    }

    public void setLabelsLineBreakMode(NChartLineBreakMode labelsLineBreakMode) {
        valueAxis3D.setLabelsLineBreakMode(NChartTypesConverter.convertLineBreakMode(labelsLineBreakMode));
    }

    public float getMinTickSpacing() {
        return valueAxis3D.minTickSpacing();
    }

    public void setMinTickSpacing(float minTickSpacing) {
        valueAxis3D.setMinTickSpacing(minTickSpacing);
    }

    public float getThickness() {
        return valueAxis3D.thickness();
    }

    public void setThickness(float thickness) {
        valueAxis3D.setThickness(thickness);
    }

    public NChartLineDash getLineDash() {
        return lineDash;
    }

    /**
     * The Java dash is cached for getLineDash. A null dash clears the 3D dash instead of failing.
     */
    public void setLineDash(final NChartLineDash lineDash) {
        this.lineDash = lineDash;
        this.valueAxis3D.setLineDash(lineDash == null ? null : lineDash.lineDash3D());
    }

    public NChartAxisTick getMajorTicks() {
        return majorTicks;
    }

    public NChartAxisTick getMinorTicks() {
        return minorTicks;
    }

    public NChartAxisTick getTinyTicks() {
        return tinyTicks;
    }

    public int getTinyTickIntervalsPerInterval() {
        return valueAxis3D.tinyTickIntervalsPerInterval();
    }

    public void setTinyTickIntervalsPerInterval(int tinyTickIntervalsPerInterval) {
        this.valueAxis3D.setTinyTickIntervalsPerInterval(tinyTickIntervalsPerInterval);
    }

    public boolean isLogarithmic() {
        return valueAxis3D.isLogarithmic();
    }

    public void setLogarithmic(boolean isLogarithmic) {
        valueAxis3D.setIsLogarithmic(isLogarithmic);
    }

    public double getLogarithmBase() {
        return valueAxis3D.logarithmBase();
    }

    /**
     * Only a positive base is applied. For example, setLogarithmBase(0) or setLogarithmBase(-2)
     * just logs a warning and keeps the previous base.
     */
    public void setLogarithmBase(double logarithmBase) {
        if (logarithmBase > 0)
            valueAxis3D.setLogarithmBase(logarithmBase);
        else
            Log.w("QuanoTec", String.format("Logarithm base cannot be less than 0 but %f given. Changing is prevented.", logarithmBase));
    }

    public NChartLabel getCaption() {
        return this.caption;
    }

    public boolean isLabelsVisible() {
        return valueAxis3D.labelsVisible();
    }

    public void setLabelsVisible(boolean labelsVisible) {
        valueAxis3D.setLabelsVisible(labelsVisible);
    }

    public boolean isLineVisible() {
        return valueAxis3D.lineVisible();
    }

    public void setLineVisible(boolean lineVisible) {
        valueAxis3D.setLineVisible(lineVisible);
    }

    public boolean isAlwaysShowZero() {
        return this.valueAxis3D.alwaysShowZero();
    }

    public void setAlwaysShowZero(boolean alwaysShowZero) {
        this.valueAxis3D.setAlwaysShowZero(alwaysShowZero);
    }

    public boolean isLabelsIn3D() {
        return this.valueAxis3D.labelsIn3D();
    }

    public void setLabelsIn3D(boolean labelsIn3D) {
        this.valueAxis3D.setLabelsIn3D(labelsIn3D);
    }

    public boolean isCaptionIn3D() {
        return this.valueAxis3D.captionIn3D();
    }

    public void setCaptionIn3D(boolean captionIn3D) {
        this.valueAxis3D.setCaptionIn3D(captionIn3D);
    }

    public boolean shouldBeautifyMinAndMax() {
        return valueAxis3D.shouldBeautifyMinAndMax();
    }

    public void setShouldBeautifyMinAndMax(boolean shouldBeautifyMinAndMax) {
        valueAxis3D.setShouldBeautifyMinAndMax(shouldBeautifyMinAndMax);
    }

    public float getLabelsAngle() {
        return valueAxis3D.labelsAngle();
    }

    public void setLabelsAngle(float labelsAngle) {
        valueAxis3D.setLabelsAngle(labelsAngle);
    }

    public NChartAxisLabelsAlignment getLabelsAlignment() {
        // Maps by ordinal in both directions, so the enum order must match the 3D side. A null
        // argument fails at ordinal().
        return NChartAxisLabelsAlignment.values()[valueAxis3D.labelsAlignment()];
    }

    public void setLabelsAlignment(NChartAxisLabelsAlignment labelsAlignment) {
        valueAxis3D.setLabelsAlignment(labelsAlignment.ordinal());
    }

    public NChartValueAxisDataSource getDataSource() {
        return dataSource == null ? null : dataSource.get();
    }

    /**
     * Passing null stores a weak reference to null, which makes getDataSource return null
     * afterwards.
     */
    public void setDataSource(NChartValueAxisDataSource dataSource) {
        this.dataSource = new WeakReference<NChartValueAxisDataSource>(dataSource);
    }

    public NChartValueAxisDelegate getDelegate() {
        return delegate == null ? null : delegate.get();
    }

    public void setDelegate(NChartValueAxisDelegate delegate) {
        this.delegate = new WeakReference<NChartValueAxisDelegate>(delegate);
    }

    public void zoomToRegion(float min, float max, float duration, float delay) {
        valueAxis3D.zoomToRegion(min, max, duration, delay);
    }

    /**
     * Both dates become epoch milliseconds through getTime(), so neither may be null.
     */
    public void zoomToRegion(Date begin, Date end, float duration, float delay) {
        valueAxis3D.zoomToRegion(begin.getTime(), end.getTime(), duration, delay);
    }

    public boolean isVisible() {
        return valueAxis3D.visible();
    }

    public void setVisible(boolean visible) {
        valueAxis3D.setVisible(visible);
    }

    /**
     * Returns a fresh array, so callers editing it don't change the axis. Before any mark is added
     * this is an empty array, not null.
     */
    public NChartValueAxisMark[] getMarks() {
        if (marks == null)
            return new NChartValueAxisMark[0];
        return marks.toArray(new NChartValueAxisMark[marks.size()]);
    }

    /**
     * A null mark is ignored and the list is created on first use. The Java list and the 3D axis
     * are updated together so getMarks matches the 3D marks. Adding the same mark twice puts it in
     * the list twice.
     */
    public void addMark(NChartValueAxisMark mark) {
        if (mark != null) {
            if (marks == null)
                marks = new ArrayList<NChartValueAxisMark>();
            marks.add(mark);
            valueAxis3D.addMark(mark.getValueAxisMark3D());
        }
    }

    /**
     * ArrayList.remove drops only the first equal entry. If no mark was ever added, nothing is
     * removed, not even on the 3D side.
     */
    public void removeMark(NChartValueAxisMark mark) {
        if (mark != null && marks != null) {
            marks.remove(mark);
            valueAxis3D.removeMark(mark.getValueAxisMark3D());
        }
    }

    /**
     * The 3D marks are cleared even when the Java list was never created.
     */
    public void removeAllMarks() {
        if (marks != null)
            marks.clear();
        valueAxis3D.removeAllMarks();
    }

    public void calcOptimalMinTickSpacing() {
        valueAxis3D.calcOptimalMinTickSpacing();
    }

    public void fitZoomByMinTickSpacing(float delay, float duration) {
        this.valueAxis3D.fitZoomByMinTickSpacing(delay, duration);
    }

    public boolean shouldAutoFitZoomByMinTickSpacing() {
        return this.valueAxis3D.shouldAutoFitZoomByMinTickSpacing();
    }

    public void setShouldAutoFitZoomByMinTickSpacing(boolean val) {
        this.valueAxis3D.setShouldAutoFitZoomByMinTickSpacing(val);
    }

    public NChartAxisPositionCoord getPositionX() {
        return positionCoordX;
    }

    public NChartAxisPositionCoord getPositionY() {
        return positionCoordY;
    }

    public NChartAxisPositionCoord getPositionZ() {
        return positionCoordZ;
    }

    public boolean isFlipped() {
        return valueAxis3D.isFlipped();
    }

    public void setFlipped(boolean flipped) {
        valueAxis3D.setIsFlipped(flipped);
    }

    /**
     * In numeric mode the source's Number becomes a double NNumber. In date mode the Date becomes
     * a 64-bit epoch-millisecond NNumber. With no source, or a null answer, this returns null.
     */
    NNumber getMinFromDataSource() {
        NChartValueAxisDataSource source = getDataSource();
        if (source != null) {
            if (!valueAxis3D.hasDates()) {
                Number res = source.min(this);
                return res == null ? null : NNumber.numberWithDouble(res.doubleValue());
            } else {
                Date res = source.minDate(this);
                return res == null ? null : NNumber.numberWithInt64(res.getTime());
            }
        }
        return null;
    }

    NNumber getMaxFromDataSource() {
        NChartValueAxisDataSource source = getDataSource();
        if (source != null) {
            if (!valueAxis3D.hasDates()) {
                Number res = source.max(this);
                return res == null ? null : NNumber.numberWithDouble(res.doubleValue());
            } else {
                Date res = source.maxDate(this);
                return res == null ? null : NNumber.numberWithInt64(res.getTime());
            }
        }
        return null;
    }

    /**
     * Both the date step and the numeric step are delivered as doubles; only the callback chosen
     * depends on hasDates.
     */
    NNumber getStepFromDataSource() {
        NChartValueAxisDataSource source = getDataSource();
        if (source != null) {
            Number res;
            if (valueAxis3D.hasDates()) {
                res = source.dateStep(this);
            } else {
                res = source.step(this);
            }
            return res == null ? null : NNumber.numberWithDouble(res.doubleValue());
        }

        return null;
    }

    /**
     * Null entries are skipped, so {"a", null, "b"} yields a two-element array. A null input gives
     * null and an empty input gives an empty array.
     */
    NArray convertTicks(String[] jticks) {
        if (jticks == null)
            return null;
        NMutableArray arr = NMutableArray.mutableArray();
        for (String jtick : jticks) {
            if (jtick != null)
                arr.addObject(NString.stringWithJString(jtick));
        }
        return arr;
    }

    NArray getTicksFromDataSource() {
        String[] ticks = null;
        NChartValueAxisDataSource source = getDataSource();
        if (source != null) {
            ticks = source.ticks(this);
        }
        return convertTicks(ticks);
    }

    NArray getExtraTicksFromDataSource() {
        String[] extraTicks = null;
        NChartValueAxisDataSource source = getDataSource();
        if (source != null) {
            extraTicks = source.extraTicks(this);
        }
        return convertTicks(extraTicks);
    }

    NString getNameFromDataSource() {
        String name = null;
        NChartValueAxisDataSource source = getDataSource();
        if (source != null) {
            name = source.name(this);
        }
        if (name == null)
            return null;
        return NString.stringWithJString(name);
    }

    /**
     * The source's length is narrowed to float, so extra double precision is lost.
     */
    NNumber getLengthFromDataSource() {
        Number length = null;
        NChartValueAxisDataSource source = getDataSource();
        if (source != null) {
            length = source.length(this);
        }
        if (length == null)
            return null;
        return NNumber.numberWithFloat(length.floatValue());
    }

    /**
     * With no data source, str stays null and is passed on as is.
     */
    NString getDoubleToString(double number) {
        String str = null;
        NChartValueAxisDataSource source = getDataSource();
        if (source != null) {
            str = source.doubleToString(number, this);
        }
        return NString.stringWithJString(str);
    }

    NString getDateToString(NDate date, double timeInterval) {
        // The interval from the NDate is cast to long and read by Date as milliseconds, which
        // truncates any fractional part.
        Date javaDate = new Date((long) date.diffTimeIntervalSince1970());
        String str = null;
        NChartValueAxisDataSource source = getDataSource();
        if (source != null) {
            str = source.dateToString(javaDate, timeInterval, this);
        }
        return NString.stringWithJString(str);
    }

    /**
     * The 3D axis reports the visible range as a two-entry array of from and to. In date mode both
     * ends are turned into Dates from epoch milliseconds.
     */
    public NChartValueAxisRange visibleRange(){
        NArray range = valueAxis3D.visibleValuesRangeDroid();
        double from  = ((NNumber)range.objectAtIndex(0)).doubleValue();
        double to = ((NNumber)range.objectAtIndex(1)).doubleValue();
        if (valueAxis3D.hasDates()) {
            return new NChartValueAxisRange(new Date((long) from), new Date((long) to));
        } else {
            return new NChartValueAxisRange(from,to);
        }

    }

    public boolean getReferenceValueInZero() {
        return valueAxis3D.referenceValueInZero();
    }

    public void setReferenceValueInZero(boolean value) {
        valueAxis3D.setReferenceValueInZero(value);
    }

    public boolean isCaptionReversed() {
        return valueAxis3D.isCaptionReversed();
    }

    public void setCaptionReversed(boolean captionReversed) {
        valueAxis3D.setIsCaptionReversed(captionReversed);
    }
}
