/* Stand-in for the MPAndroidChart chart library (not served by Maven Central): only the members the apps call; the charts keep their data and draw nothing. */
package com.github.mikephil.charting.utils;

/** Maps chart values to pixels; the stand-in draws nothing, so values stay as they are. */
public class Transformer {
    private final ViewPortHandler viewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) { this.viewPortHandler = viewPortHandler; }
    public void pointValuesToPixel(float[] pts) {}
}
