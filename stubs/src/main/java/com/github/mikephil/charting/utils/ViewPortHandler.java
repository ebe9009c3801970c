/* Stand-in for the MPAndroidChart chart library (not served by Maven Central): only the members the apps call; the charts keep their data and draw nothing. */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    private float chartWidth;
    private float chartHeight;

    public void setChartDimens(float width, float height) { chartWidth = width; chartHeight = height; }
    public float getChartWidth() { return chartWidth; }
    public float getChartHeight() { return chartHeight; }
    public float contentLeft() { return 0f; }
    public float contentRight() { return chartWidth; }
    public boolean isInBoundsX(float x) { return x >= contentLeft() && x <= contentRight(); }
}
