/* Stand-in for the MPAndroidChart chart library (not served by Maven Central): only the members the SDK calls; the charts keep their data and draw nothing. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public LineDataSet(List<Entry> entries, String label) { super(entries, label); }
    public void setLineWidth(float width) {}
    public void setDrawFilled(boolean filled) {}
    public void setDrawCircles(boolean enabled) {}
    public void setCircleRadius(float radius) {}
    public void setFillColor(int color) {}
}
