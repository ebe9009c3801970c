/* Stand-in for the MPAndroidChart chart library (not served by Maven Central): only the members the SDK calls; the charts keep their data and draw nothing. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter formatter;
    private final java.util.List<LimitLine> limitLines = new java.util.ArrayList<>();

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
    public void addLimitLine(LimitLine line) { limitLines.add(line); }
    public java.util.List<LimitLine> getLimitLines() { return limitLines; }
    public void setDrawLimitLinesBehindData(boolean behind) {}
}
