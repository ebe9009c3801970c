/* Stand-in for the MPAndroidChart chart library (not served by Maven Central): only the members the SDK calls; the charts keep their data and draw nothing. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> entries;
    private final String label;

    public DataSet(List<T> entries, String label) { this.entries = entries; this.label = label; }
    public List<T> getEntries() { return entries; }
    public String getLabel() { return label; }
    public int getEntryCount() { return entries.size(); }
    public void setColors(List<Integer> colors) {}
    public void setColors(int... colors) {}
    public void setColor(int color) {}
    public void setDrawValues(boolean enabled) {}
    public void setValueTextSize(float size) {}
    public void setValueTextColor(int color) {}
    /** The first entry at that x index, or null. */
    public T getEntryForXIndex(int index) {
        for (T e : entries) {
            if ((int) e.getX() == index) {
                return e;
            }
        }
        return null;
    }
    public void setAxisDependency(YAxis.AxisDependency dependency) {}
}
