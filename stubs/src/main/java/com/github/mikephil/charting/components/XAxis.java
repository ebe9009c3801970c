/* Stand-in for the MPAndroidChart chart library (not served by Maven Central): only the members the SDK calls; the charts keep their data and draw nothing. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    public void setPosition(XAxisPosition pos) {}
    private final java.util.List<String> values = new java.util.ArrayList<>();
    public void setSpaceBetweenLabels(int spaceCharacters) {}
    /** The x labels of the chart's data (the older API). */
    public java.util.List<String> getValues() { return values; }
    public boolean isAvoidFirstLastClippingEnabled() { return false; }
    public float getLabelRotationAngle() { return 0f; }
}
