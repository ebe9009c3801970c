/*
 * Draws the x-axis labels of an MPAndroidChart bar chart, where a label can hold two lines
 * separated by "|" and the second line is drawn 16 dp below the first. The label of the last data
 * entry is drawn in a separate colour when its sum is negative. computeAxis bases the label
 * spacing on the longer line of each label rather than on the full string.
 */
package quadalia.myo2.billing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import quadalia.myo2.utils.StringUtils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.XAxisRendererBarChart;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class TwoLineXAxisRendererBarChart extends XAxisRendererBarChart {

    /**
     * Indexed by x position, but only read for the last entry counted by numberOfData, so it needs
     * at least that many elements.
     */
    private final List<Float> sums;

    /**
     * Centred and sized to 12 dp here; computeAxis then takes the typeface and text size from the
     * axis.
     */
    private final Paint mAxisLabelNegativePaint;

    public final static int SPACE_FOR_SECOND_X_AXIS_LABEL = 16;
    public final static String X_AXIS_LABEL_SEPARATOR = "|";

    public TwoLineXAxisRendererBarChart(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, BarChart chart,
            List<Float> sums, int colorForNegativeValue) {
        super(viewPortHandler, xAxis, trans, chart);
        this.sums = sums;
        this.mAxisLabelNegativePaint = new Paint();
        this.mAxisLabelNegativePaint.setAntiAlias(true);
        this.mAxisLabelNegativePaint.setColor(colorForNegativeValue);
        this.mAxisLabelNegativePaint.setTextAlign(Paint.Align.CENTER);
        this.mAxisLabelNegativePaint.setTextSize(Utils.convertDpToPixel(12f));
        mAxisLabelPaint.setAntiAlias(true);
    }

    /**
     * This method re-computes the axis values.
     *
     * @param xValAverageLength does not provide the correct value
     * @param xValues does not provide the correct values
     */
    @Override
    public void computeAxis(float xValAverageLength, List<String> xValues) {
        // Ignores the passed length and uses calcXValAverageLength instead, so the axis spacing
        // follows the longer line of each two-line label.
        super.computeAxis(calcXValAverageLength(), xValues);
        mAxisLabelNegativePaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelNegativePaint.setTextSize(mXAxis.getTextSize());
    }


    /**
     * draws the x-labels on the specified y-position
     */
    @Override
    protected void drawLabels(Canvas c, float pos, PointF anchor) {

        final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();

        float[] position = new float[] { 0f, 0f };

        BarData bd = mChart.getData();
        int step = bd.getDataSetCount();

        for (int i = mMinX; i <= mMaxX; i++) {

            // Centre of group i in value units; for example, with step 2, groupSpace 0.8 and i 3,
            // it is 6 + 2.4 + 0.4 = 8.8, plus (2 - 1) / 2 = 0.5, giving 9.3 before the pixel
            // transform.
            position[0] = i * step + i * bd.getGroupSpace() + bd.getGroupSpace() / 2f;

            if (step > 1)
                position[0] += (float) (step - 1) / 2f;

            mTrans.pointValuesToPixel(position);

            if (mViewPortHandler.isInBoundsX(position[0])) {

                // Skips indices outside the axis value list, because mMinX and mMaxX can reach
                // beyond it.
                if (i >= 0 && i < mXAxis.getValues().size()) {
                    String[] labels = StringUtils.split(mXAxis.getValues().get(i), X_AXIS_LABEL_SEPARATOR);
                    for (int labelIndex = 0; labelIndex < labels.length; labelIndex++) {

                        // avoiding first and last label clipping
                        if (mXAxis.isAvoidFirstLastClippingEnabled()) {

                            // The clipping shift changes position[0] itself, so each later line of
                            // the same label starts from the already shifted x.
                            if (i == mXAxis.getValues().size() - 1) {

                                float width = Utils.calcTextWidth(mAxisLabelPaint, labels[labelIndex]);

                                if (position[0] + width / 2f > mViewPortHandler.contentRight())
                                    position[0] = mViewPortHandler.contentRight() - width / 2f;

                            } else if (i == 0) {

                                float width = Utils.calcTextWidth(mAxisLabelPaint, labels[labelIndex]);

                                if (position[0] - width / 2f < mViewPortHandler.contentLeft())
                                    position[0] = mViewPortHandler.contentLeft() + width / 2f;
                            }

                        }
                        Paint paintToUse = mAxisLabelPaint;
                        // Only the last entry counted by numberOfData can use the negative paint,
                        // and only when its sum is below zero.
                        if (i == numberOfData() - 1 && sums.get(i) < 0) {
                            paintToUse = mAxisLabelNegativePaint;
                        }
                        drawLabel(c, labels[labelIndex], i, position[0], pos + Utils.convertDpToPixel(labelIndex * SPACE_FOR_SECOND_X_AXIS_LABEL),
                                anchor, labelRotationAngleDegrees, paintToUse);
                    }
                }
            }
        }
    }

    /**
     * draws a x-label at the specified position
     */
    protected void drawLabel(Canvas c, String label, int xIndex, float x, float y, PointF anchor, float angleDegrees, Paint paint) {
        // The axis value formatter is applied to each line separately, with the same x index for
        // both.
        String formattedLabel = mXAxis.getValueFormatter().getXValue(label, xIndex, mViewPortHandler);
        Utils.drawText(c, formattedLabel, x, y, paint, anchor, angleDegrees);
    }

    /**
     * Counts entries up to the first one that splits into no parts or whose first part (and second
     * part, when there are two or more) is empty; for example, "Jan|5", "Feb|7", "" gives 2.
     */
    private int numberOfData() {
        int number = 0;
        for (final String dataString : mXAxis.getValues()) {
            final String[] strings = StringUtils.split(dataString, X_AXIS_LABEL_SEPARATOR);
            if (strings.length == 0 || (strings.length == 1 ? StringUtils.isEmpty(strings[0]) : StringUtils.isEmpty(strings[0]) && StringUtils.isEmpty(strings[1]))) {
                break;
            }
            number++;
        }
        return number;
    }

    private float calcXValAverageLength() {

        float sum = 1;

        List<String> mXVals = mXAxis.getValues();
        if (mXVals.size() <= 0)
            return sum;

        for (int i = 0; i < mXVals.size(); i++) {

            String baseLabel = mXVals.get(i);
            if (baseLabel.contains(X_AXIS_LABEL_SEPARATOR)) {
                final String[] labels = StringUtils.split(baseLabel, X_AXIS_LABEL_SEPARATOR);
                // A label containing "|" that splits into more than two parts adds nothing to the
                // sum.
                if (labels.length == 2) {
                    sum += Math.max(labels[0].length(), labels[1].length());

                } else if (labels.length == 1) {
                    sum += labels[0].length();
                }
            } else {
                sum += baseLabel.length();
            }
        }

        return sum / mXVals.size();
    }
}
