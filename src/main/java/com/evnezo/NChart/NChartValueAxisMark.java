/*
 * Backs an axis mark with a Chart3DValueAxisMark stored as the inherited object3D. createInternals
 * builds or adopts the 3D mark, then copies its background, border color, font, text color and
 * text into the label's cached fields and wraps its tick. Setters for those cached properties
 * first record the value with assign* and then push a converted copy to the 3D mark; all other
 * properties forward straight to it. NChartValueAxis.addMark passes getValueAxisMark3D() to the
 * axis.
 */
package com.evnezo.NChart;

import com.evnezo.Chart3D.Chart3DValueAxisMark;
import com.evnezo.NFoundation.NObject;
import com.evnezo.NFoundation.NString;

public class NChartValueAxisMark extends NChartLabel {
    /**
     * Casts the inherited object3D, which must already hold a Chart3DValueAxisMark; any other type
     * throws ClassCastException.
     */
    Chart3DValueAxisMark getValueAxisMark3D() {
        return (Chart3DValueAxisMark) object3D;
    }

    NChartAxisTick m_tick;

    public NChartValueAxisMark() {
    }

    NChartValueAxisMark(NObject nObject, NChart parent) {
        super(nObject, parent);
    }

    void createInternals() {
        Chart3DValueAxisMark mark = new Chart3DValueAxisMark();
        createInternals(mark);
    }

    /**
     * assignObject3D must run first because every read below goes through getValueAxisMark3D. The
     * copied values keep the Java-side caches equal to the 3D mark's initial state.
     */
    void createInternals(NObject nObject) {
        assignObject3D(nObject);
        Chart3DValueAxisMark mark = getValueAxisMark3D();
        assignBackground(NChart.createBrushForBrush3D(mark.background()));
        assignBorderColor(NChartTypesConverter.convertColor(mark.borderColor()));
        assignFont(NChartTypesConverter.convertFont(mark.font()));
        assignTextColor(NChartTypesConverter.convertColor(mark.textColor()));
        assignText(NChartTypesConverter.convertStringNullProof(mark.text()));
        m_tick = new NChartAxisTick(mark.tick());
    }

    public NChartAxisTick tick() {
        return m_tick;
    }

    public double getValue() {
        return getValueAxisMark3D().value();
    }

    public void setValue(double val) {
        getValueAxisMark3D().setValue(val);
    }

    public boolean isVisible() {
        return this.getValueAxisMark3D().visible();
    }

    public void setVisible(boolean visible) {
        this.getValueAxisMark3D().setVisible(visible);
    }

    public void setBackground(NChartBrush background) {
        assignBackground(background);
        // Pushes whatever assignBackground stored; when that is null, the 3D background is
        // cleared.
        this.getValueAxisMark3D().setBackground(this.background == null ? null : this.background.getBrush3D());
    }

    public void setBorderColor(int borderColor) {
        assignBorderColor(borderColor);
        this.getValueAxisMark3D().setBorderColor(NChartTypesConverter.convertColor(this.borderColor));
    }

    public float getBorderRadius() {
        return this.getValueAxisMark3D().borderRadius();
    }

    public void setBorderRadius(float borderRadius) {
        this.getValueAxisMark3D().setBorderRadius(borderRadius);
    }

    public float getBorderThickness() {
        return this.getValueAxisMark3D().borderThickness();
    }

    public void setBorderThickness(float borderThickness) {
        this.getValueAxisMark3D().setBorderThickness(borderThickness);
    }

    public NChartMargin getMargin() {
        return NChartTypesConverter.convertMargin(this.getValueAxisMark3D().margin());
    }

    public void setMargin(NChartMargin margin) {
        // The 3D setter takes the sides in the order left, right, bottom, top. A null margin fails
        // on the first field read.
        this.getValueAxisMark3D().setMarginDouble(margin.left, margin.right, margin.bottom, margin.top);
    }

    public NChartMargin getPadding() {
        return NChartTypesConverter.convertMargin(this.getValueAxisMark3D().padding());
    }

    public void setPadding(NChartMargin padding) {
        this.getValueAxisMark3D().setPaddingDouble(padding.left, padding.right, padding.bottom, padding.top);
    }

    public float getOpacity() {
        return this.getValueAxisMark3D().opacity();
    }

    public void setOpacity(float opacity) {
        this.getValueAxisMark3D().setOpacity(opacity);
    }

    public void setFont(NChartFont font) {
        assignFont(font);
        this.getValueAxisMark3D().setFont(NChartTypesConverter.convertFont(this.font));
    }

    public void setTextColor(int textColor) {
        assignTextColor(textColor);
        this.getValueAxisMark3D().setTextColor(NChartTypesConverter.convertColor(this.textColor));
    }

    public void setText(String text) {
        assignText(text);
        // The text cached by assignText is what gets wrapped into an NString and sent to the 3D
        // mark.
        this.getValueAxisMark3D().setText(NString.stringWithJString(this.text));
    }

    public NChartLineBreakMode getTextWrapping() {
        // Uses the raw int as an index into values(), so NChartLineBreakMode's order must match
        // the 3D numbering.
        return NChartLineBreakMode.values()[this.getValueAxisMark3D().textWrapping()];
    }

    public void setTextWrapping(NChartLineBreakMode textWrapping) {
        this.getValueAxisMark3D().setTextWrapping(textWrapping.ordinal());
    }

    public float getMaxWidth() {
        return this.getValueAxisMark3D().maxWidth();
    }

    public void setMaxWidth(float maxWidth) {
        this.getValueAxisMark3D().setMaxWidth(maxWidth);
    }
}
