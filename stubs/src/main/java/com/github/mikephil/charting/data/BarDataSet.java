/* Stand-in for the MPAndroidChart chart library (not served by Maven Central): only the members the SDK calls; the charts keep their data and draw nothing. */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> entries, String label) { super(entries, label); }
    public void setHighLightColor(int color) {}
    public void setHighLightAlpha(int alpha) {}
    public void setHighlightEnabled(boolean enabled) {}
}
