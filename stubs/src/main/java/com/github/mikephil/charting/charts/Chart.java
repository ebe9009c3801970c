/* Stand-in for the MPAndroidChart chart library (not served by Maven Central): only the members the SDK calls; the charts keep their data and draw nothing. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis left = new YAxis(), right = new YAxis();
    private T data;

    public Chart(Context context) { super(context); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return left; }
    public YAxis getAxisRight() { return right; }
    public void setData(T data) { this.data = data; }
    public T getData() { return data; }
    public void highlightValues(Object[] highs) {}
    public void setHighlightPerTapEnabled(boolean enabled) {}
    public void setHighlightPerDragEnabled(boolean enabled) {}
    public void setExtraOffsets(float left, float top, float right, float bottom) {}
    public void setDragDecelerationFrictionCoef(float coef) {}
}
