/* Stand-in for the MPAndroidChart chart library (not served by Maven Central): only the members the SDK calls; the charts keep their data and draw nothing. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.XAxisRendererBarChart;
import com.github.mikephil.charting.utils.Transformer;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends Chart<BarData> {
    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }
    private final Transformer transformer = new Transformer(getViewPortHandler());
    private XAxisRendererBarChart xAxisRenderer;
    public void setMaxVisibleValueCount(int count) {}
    public void setPinchZoom(boolean enabled) {}
    public void setDrawBarShadow(boolean enabled) {}
    public void setDrawGridBackground(boolean enabled) {}
    public void setScaleEnabled(boolean enabled) {}
    public Transformer getTransformer(YAxis.AxisDependency which) { return transformer; }
    public void setXAxisRenderer(XAxisRendererBarChart renderer) { xAxisRenderer = renderer; }
    public XAxisRendererBarChart getXAxisRenderer() { return xAxisRenderer; }
}
