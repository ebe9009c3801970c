/* Stand-in for the MPAndroidChart chart library (not served by Maven Central): only the members the apps call; the charts keep their data and draw nothing. */
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final int xIndex;
    private final int dataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) { this.xIndex = xIndex; this.dataSetIndex = dataSetIndex; }
    public int getXIndex() { return xIndex; }
    public int getDataSetIndex() { return dataSetIndex; }
}
