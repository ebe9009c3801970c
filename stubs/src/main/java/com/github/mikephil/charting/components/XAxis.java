/* Stand-in for the MPAndroidChart chart library (not served by Maven Central): only the members the SDK calls; the charts keep their data and draw nothing. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    public void setPosition(XAxisPosition pos) {}
}
