// Stand-in for com.quanotec.NChart.NChartValueAxis, part of the NChart 3D charting SDK (a
// commercial library that no registry serves): one axis of the cartesian system. Its name, range
// and ticks come from its data source whenever the chart's data is updated.
package com.quanotec.NChart;

public class NChartValueAxis {
    private final NChartValueAxisKind kind;
    private final NChartLabel caption = new NChartLabel();
    private final NChartAxisTick majorTicks = new NChartAxisTick();
    private final NChartAxisTick minorTicks = new NChartAxisTick();
    private NChartValueAxisDataSource dataSource;
    private float minTickSpacing;
    private boolean shouldBeautifyMinAndMax = true;
    private NChartFont font;
    private int textColor;
    private int color;
    private float thickness = 1f;
    private boolean hasOffset;

    private String name;
    private Number min;
    private Number max;
    private Number step;
    private String[] ticks = new String[0];

    NChartValueAxis(NChartValueAxisKind kind) {
        this.kind = kind;
    }

    public NChartValueAxisKind getKind() {
        return kind;
    }

    public NChartValueAxisDataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(NChartValueAxisDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setMinTickSpacing(float minTickSpacing) {
        this.minTickSpacing = minTickSpacing;
    }

    public void setShouldBeautifyMinAndMax(boolean shouldBeautifyMinAndMax) {
        this.shouldBeautifyMinAndMax = shouldBeautifyMinAndMax;
    }

    public void setFont(NChartFont font) {
        this.font = font;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public NChartLabel getCaption() {
        return caption;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setThickness(float thickness) {
        this.thickness = thickness;
    }

    public NChartAxisTick getMajorTicks() {
        return majorTicks;
    }

    public NChartAxisTick getMinorTicks() {
        return minorTicks;
    }

    public void setHasOffset(boolean hasOffset) {
        this.hasOffset = hasOffset;
    }

    /** The name the data source gave at the chart's last data update. */
    public String getName() {
        return name;
    }

    /** The tick labels the data source gave at the chart's last data update. */
    public String[] getTicks() {
        return ticks;
    }

    void reload() {
        if (dataSource == null) return;
        name = dataSource.name(this);
        min = dataSource.min(this);
        max = dataSource.max(this);
        step = dataSource.step(this);
        String[] given = dataSource.ticks(this);
        ticks = given != null ? given : new String[0];
    }
}
