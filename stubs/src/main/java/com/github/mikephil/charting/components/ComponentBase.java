/* Stand-in for the MPAndroidChart chart library (not served by Maven Central): only the members the SDK calls; the charts keep their data and draw nothing. */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public void setEnabled(boolean enabled) {}
    public void setYOffset(float offset) {}
    private float textSize = 10f;
    private int textColor;
    private android.graphics.Typeface typeface;
    public void setTextSize(float size) { textSize = size; }
    public float getTextSize() { return textSize; }
    public void setTextColor(int color) { textColor = color; }
    public int getTextColor() { return textColor; }
    public android.graphics.Typeface getTypeface() { return typeface; }
}
