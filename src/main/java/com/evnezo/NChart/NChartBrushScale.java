package com.evnezo.NChart;

import com.evnezo.NFoundation.NMutableArray;
import com.evnezo.NFoundation.NNumber;
import com.evnezo.NGraphics.NColor;
import com.evnezo.NWidgets.NWBrushScale;

public class NChartBrushScale
{
    private Number[] values;
    private NChartBrush[] brushes;
    private NWBrushScale scale3D;

    /**
     * Both arrays are iterated here, so neither may be null; both are kept by reference, not
     * copied.
     */
    public NChartBrushScale(NChartBrush[] brushes_, Number[] values_)
    {
        brushes = brushes_;
        values = values_;

        NMutableArray brushes3D = NMutableArray.mutableArray();
        // Null entries are dropped from the native arrays, so native positions can differ from the
        // Java array indices that brushForValue uses.
        for (NChartBrush i : brushes)
        {
            if (i != null)
                brushes3D.addObject(i.getBrush3D());
        }

        NMutableArray values3D = NMutableArray.mutableArray();
        for (Number i : values)
        {
            if (i != null)
                values3D.addObject(NNumber.numberWithDouble(i.doubleValue()));
        }

        scale3D = NWBrushScale.brushScale(brushes3D, values3D);
    }

    /**
     * @return Array of NChartBrush, same brushes as used on initialization
     */
    public NChartBrush[] getBrushes()
    {
        return brushes;
    }

    /**
     * @return Array of brush values, same values as used on initialization
     */
    public Number[] getValues()
    {
        return values;
    }

    /**
     * @param number_ Value for which you want to get brush
     * @return Brush for given value. In not gradient case returned brush is the one at the index of the first value which is greater or equal to given number_. If there is no matching value, the brush following the last value is returned if present, otherwise null. In gradient case a solid brush with the scale's color for the value is returned.
     */
    public NChartBrush brushForValue(Number number_)
    {
        if(number_ == null || brushes == null)
            return null;

        if(values == null)
        {
            if(brushes.length > 0)
                return brushes[0];
            else
                return null;
        }

        // The gradient case asks the native scale and returns a new solid brush on every call.
        if (scale3D.isGradient()) {
            NColor brush = scale3D.colorForValueDroid(number_.doubleValue());
            return new NChartSolidColorBrush(brush.color());
        }
        else
        {
            // With values [10, 20] and brushes [a, b, c], 5 gives a, 15 gives b and 25 gives c at
            // index 2. With only [a, b], 25 gives null.
            int brushIndex = values.length;
            for (int i = 0; i < brushIndex; i++) {
                if (values[i] != null && number_.doubleValue() <= values[i].doubleValue())
                {
                    brushIndex = i;
                    break;
                }
            }

            if(brushIndex < brushes.length)
                return brushes[brushIndex];
            else
                return null;
        }
    }

    NWBrushScale getScale3D()
    {
        return scale3D;
    }

    /**
     * @return Is scale is gradient
     */
    public boolean isGradient()
    {
        return scale3D.isGradient();
    }

    /**
     * Set whether scale is gradient
     *
     * @param value Whether scale is gradient
     */
    public void setGradient(boolean value)
    {
        // This switches brushForValue between the native colour and the index lookup.
        scale3D.setIsGradient(value);
    }

    /**
     * @return Gradient sharpness
     */
    public float getGradientSharpness()
    {
        return scale3D.gradientSharpness();
    }

    /**
     * Set gradient sharpness
     *
     * @param value Gradient sharpness
     */
    public void setGradientSharpness(float value)
    {
        scale3D.setGradientSharpness(value);
    }
}
