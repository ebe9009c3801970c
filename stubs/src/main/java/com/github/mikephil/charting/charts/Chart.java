/* Stand-in for the MPAndroidChart chart library (not served by Maven Central): only the members the SDK calls; the charts keep their data and draw nothing. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.graphics.Paint;
import android.view.ViewGroup;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    /** getPaint's kind for the info text shown without data. */
    public static final int PAINT_INFO = 7;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis left = new YAxis(), right = new YAxis();
    private T data;
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint infoPaint = new Paint();
    private String noDataText = "";
    private String descriptionText = "";
    private OnChartValueSelectedListener selectionListener;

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
    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {}
    /**
     * Any size, zero included, goes to the view-port handler; MPAndroidChart passes only sizes
     * between 0 and 10000, exclusive, and then refreshes the chart.
     */
    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) { viewPortHandler.setChartDimens(w, h); }
    public void setDescription(String text) { descriptionText = text; }
    public void setNoDataText(String text) { noDataText = text; }
    public String getNoDataText() { return noDataText; }
    /** The paint of the given kind (7 = the info text shown without data). */
    public Paint getPaint(int which) { return infoPaint; }
    public void animateY(int durationMillis) {}
    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }
    /**
     * Only stored: with no touch handling here the listener is never called, unlike
     * MPAndroidChart, where a tap selecting a value calls it.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { selectionListener = l; }
    public OnChartValueSelectedListener getOnChartValueSelectedListener() { return selectionListener; }
}
