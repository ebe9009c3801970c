/* Stand-in for the MPAndroidChart chart library (not served by Maven Central): only the members the SDK calls; the charts keep their data and draw nothing. */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {
    public BarData(List<BarDataSet> dataSets) { super(dataSets); }
    private List<String> xVals;
    /** The older form: the x labels, then the data sets. */
    public BarData(List<String> xVals, List<BarDataSet> dataSets) { super(dataSets); this.xVals = xVals; }
    public List<String> getXVals() { return xVals; }
    public int getDataSetCount() { return getDataSets().size(); }
    public float getGroupSpace() { return 0.8f; }
}
