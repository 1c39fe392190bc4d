package com.evnezo.NChart;

import com.evnezo.Chart3D.Chart3DAxisGrid;
import com.evnezo.NFoundation.NMutableArray;

/**
 * Wraps one Chart3DAxisGrid and exposes its major, minor and tiny line sets as separate
 * NChartAxisGridLines objects.
 */
public class NChartAxisGrid extends NChartObject
{
    private final NChartAxisGridLines m_majorGridLines;
    private final NChartAxisGridLines m_minorGridLines;
    private final NChartAxisGridLines m_tinyGridLines;
    private NChartBrush[] interlacedBackground;
    private final Chart3DAxisGrid chart3DAxisGrid;

    NChartAxisGrid(Chart3DAxisGrid chart3DAxisGrid, NChart chart)
    {
        this.chart3DAxisGrid = chart3DAxisGrid;
        setChart(chart);

        // Each wrapper holds its own native line set, so styling one level through its getter
        // leaves the other two unchanged.
        m_majorGridLines = new NChartAxisGridLines(chart3DAxisGrid.majorGridLines(), chart);
        m_minorGridLines = new NChartAxisGridLines(chart3DAxisGrid.minorGridLines(), chart);
        m_tinyGridLines = new NChartAxisGridLines(chart3DAxisGrid.tinyGridLines(), chart);
    }

    /**
     * @return Thickness of gridlines
     */
    public float getThickness()
    {
        // Reports only the major lines, so this can differ from minor or tiny thickness set
        // through their own getters.
        return m_majorGridLines.getThickness();
    }

    /**
     * Set thickness of gridlines
     *
     * @param value Thickness of gridlines
     */
    public void setThickness(float value)
    {
        // Writes the same value to all three levels, overwriting any per-level thickness.
        m_majorGridLines.setThickness(value);
        m_minorGridLines.setThickness(value);
        m_tinyGridLines.setThickness(value);
    }

    /**
     * @return Color of gridlines
     */
    public int getColor()
    {
        return m_majorGridLines.getColor();
    }

    /**
     * Set color of grid lines
     *
     * @param value Color of grid lines
     */
    public void setColor(int value)
    {
        m_majorGridLines.setColor(value);
        m_minorGridLines.setColor(value);
        m_tinyGridLines.setColor(value);
    }

    /**
     * @return Line dash style of gridlines
     */
    public NChartLineDash getLineDash()
    {
        return m_majorGridLines.getLineDash();
    }

    /**
     * Set line dash style of gridlines
     *
     * @param value Line dash style of gridlines
     */
    public void setLineDash(NChartLineDash value)
    {
        m_majorGridLines.setLineDash(value);
        m_minorGridLines.setLineDash(value);
        m_tinyGridLines.setLineDash(value);
    }

    /**
     * @return Major grid lines style
     */
    public NChartAxisGridLines getMajorGridLines()
    {
        return m_majorGridLines;
    }

    /**
     * @return Minor grid lines style
     */
    public NChartAxisGridLines getMinorGridLines()
    {
        return m_minorGridLines;
    }

    /**
     * @return Tiny grid lines style
     */
    public NChartAxisGridLines getTinyGridLines()
    {
        return m_tinyGridLines;
    }

    /**
     * @return Visibility of axis grid
     */
    @Override
    public boolean isVisible()
    {
        return chart3DAxisGrid.visible();
    }

    /**
     * Set visibility axis grid
     *
     * @param value Visibility axis grid
     */
    @Override
    public void setVisible(boolean value)
    {
        chart3DAxisGrid.setVisible(value);
    }

    /**
     * Color brush for rectangles between minor grid lines
     *
     * @return Color brush for rectangles between minor grid lines or null if there are no interlaced background
     */
    public NChartBrush[] getInterlacedBackground()
    {
        return interlacedBackground;
    }

    /**
     * Set color brush for rectangles between minor grid lines. Only solid color brushes are passed on.
     *
     * @param interlacedBackground Array of color brush for background of minor grid rectangles
     */
    public void setInterlacedBackground(NChartBrush[] interlacedBackground)
    {
        // Keeps the caller's array as given, including null and non-solid entries, so the getter
        // can return brushes the native grid never received.
        this.interlacedBackground = interlacedBackground;
        // A null array clears the native interlaced background.
        if (interlacedBackground == null)
            chart3DAxisGrid.setInterlacedBackground(null);
        else {
            NMutableArray array = NMutableArray.mutableArray();
            // Skipped entries shift later brushes down: [solid A, gradient B, solid C] reaches the
            // native grid as [A, C], so C takes B's slot.
            for (NChartBrush background : interlacedBackground)
                if (background != null && background instanceof NChartSolidColorBrush)
                    array.addObject(background.getBrush3D());
            chart3DAxisGrid.setInterlacedBackground(array);
        }
    }
}
