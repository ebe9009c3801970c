/* Stand-in for the MPAndroidChart chart library (not served by Maven Central): only the members the SDK calls; the charts keep their data and draw nothing. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T> {
    private final List<T> dataSets;

    @SafeVarargs
    public ChartData(T... dataSets) { this.dataSets = Arrays.asList(dataSets); }
    public ChartData(List<T> dataSets) { this.dataSets = dataSets; }
    public List<T> getDataSets() { return dataSets; }
    public void setValueFormatter(ValueFormatter f) {}
    public void setValueTextSize(float size) {}
    public void setValueTextColor(int color) {}
    public void setDrawValues(boolean enabled) {}
}
