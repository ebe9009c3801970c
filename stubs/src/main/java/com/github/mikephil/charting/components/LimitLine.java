/* Stand-in for the MPAndroidChart chart library (not served by Maven Central): only the members the apps call; the charts keep their data and draw nothing. */
package com.github.mikephil.charting.components;

/** A line at a value of an axis, with its label. */
public class LimitLine extends ComponentBase {
    private final float limit;
    private final String label;

    public LimitLine(float limit, String label) { this.limit = limit; this.label = label; }
    public float getLimit() { return limit; }
    public String getLabel() { return label; }
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {}
    public void setLineColor(int color) {}
    public void setLineWidth(float width) {}
}
