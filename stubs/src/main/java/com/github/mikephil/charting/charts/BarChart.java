/* Stand-in for the MPAndroidChart chart library (not served by Maven Central): only the members the SDK calls; the charts keep their data and draw nothing. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.XAxisRendererBarChart;
import com.github.mikephil.charting.utils.Transformer;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends Chart<BarData> {
    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }
    private final Transformer transformer = new Transformer(getViewPortHandler());
    private XAxisRendererBarChart xAxisRenderer;
    public void setMaxVisibleValueCount(int count) {}
    public void setDrawValueAboveBar(boolean enabled) {}
    /** The bar's area: its slot around x, from 0 up to its value, in the transformer's pixels. */
    public RectF getBarBounds(BarEntry e) {
        float[] pts = {e.getX() - 0.4f, e.getY(), e.getX() + 0.4f, 0f};
        transformer.pointValuesToPixel(pts);
        return new RectF(pts[0], pts[1], pts[2], pts[3]);
    }
    public void setPinchZoom(boolean enabled) {}
    public void setDrawBarShadow(boolean enabled) {}
    public void setDrawGridBackground(boolean enabled) {}
    public void setScaleEnabled(boolean enabled) {}
    public Transformer getTransformer(YAxis.AxisDependency which) { return transformer; }
    public void setXAxisRenderer(XAxisRendererBarChart renderer) { xAxisRenderer = renderer; }
    public XAxisRendererBarChart getXAxisRenderer() { return xAxisRenderer; }
}
