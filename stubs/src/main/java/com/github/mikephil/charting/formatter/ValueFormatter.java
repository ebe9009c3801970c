/* Stand-in for the MPAndroidChart chart library (not served by Maven Central): only the members the SDK calls; the charts keep their data and draw nothing. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) { return String.valueOf(value); }
    public String getAxisLabel(float value, AxisBase axis) { return getFormattedValue(value); }
    /** The older x-label form: the label as given. */
    public String getXValue(String original, int index, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) { return original; }
}
