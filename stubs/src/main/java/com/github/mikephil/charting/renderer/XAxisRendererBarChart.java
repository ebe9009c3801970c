/* Stand-in for the MPAndroidChart chart library (not served by Maven Central): only the members the apps call; the charts keep their data and draw nothing. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/** Draws a bar chart's x labels; the stand-in keeps the state a subclass reads and draws nothing itself. */
public class XAxisRendererBarChart {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final BarChart mChart;
    protected final Paint mAxisLabelPaint = new Paint();
    protected int mMinX;
    protected int mMaxX;

    public XAxisRendererBarChart(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, BarChart chart) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mChart = chart;
    }

    public void computeAxis(float xValAverageLength, List<String> xValues) {
        mXAxis.getValues().clear();
        mXAxis.getValues().addAll(xValues);
        mMinX = 0;
        mMaxX = xValues.size() - 1;
    }

    protected void drawLabels(Canvas c, float pos, PointF anchor) {}
}
