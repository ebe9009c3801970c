/* Stand-in for the MPAndroidChart chart library (not served by Maven Central): only the members the SDK calls; the charts keep their data and draw nothing. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter formatter;

    public void setDrawAxisLine(boolean enabled) {}
    public void setDrawGridLines(boolean enabled) {}
    public void setDrawLabels(boolean enabled) {}
    public void setAxisMinimum(float min) {}
    public void setAxisMaximum(float max) {}
    public void setGranularity(float granularity) {}
    public void setLabelCount(int count) {}
    public void setLabelCount(int count, boolean force) {}
    public void setValueFormatter(ValueFormatter f) { formatter = f; }
    public ValueFormatter getValueFormatter() { return formatter; }
}
