/*
 * Draws bar-chart x-axis labels that hold up to three lines separated by "|", stacking the lines
 * under each bar group. computeAxis replaces the library's average label length with one based on
 * each label's longest line and copies the axis typeface and size into a second paint. drawLabels
 * places each label at its group centre and keeps the first and last labels inside the content
 * area. It draws line one in regular 10dp, line two in bold 12dp and line three in regular 10dp,
 * using the constructor's color for the label of the last x value that has data.
 */
package quadalia.myo2.usagemon.details;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;

import quadalia.myo2.utils.StringUtils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.XAxisRendererBarChart;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class BarChartThreeLineXAxisRenderer extends XAxisRendererBarChart {
    public static final int SPACE_FOR_SECOND_XASIS_LABEL = 15;
    public static final int SPACE_FOR_THIRD_XASIS_LABEL = 12;
    public static final String XAXIS_LABEL_SEPERATOR = "|";

    private final float m_DefaultSize = 10f;
    /**
     * Paint for the label at the last index with data, centred like the axis labels and coloured
     * with colorForLastValue.
     */
    private final Paint mAxisLabelLastValuePaint;

    public BarChartThreeLineXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, BarChart chart, List<Float> sums, List<String> pMonths, int colorForLastValue) {
        super(viewPortHandler, xAxis, trans, chart);

        mAxisLabelLastValuePaint = new Paint();
        mAxisLabelLastValuePaint.setAntiAlias(true);
        mAxisLabelLastValuePaint.setColor(colorForLastValue);
        mAxisLabelLastValuePaint.setTextAlign(Paint.Align.CENTER);
        mAxisLabelLastValuePaint.setTextSize(Utils.convertDpToPixel(10f));

        mAxisLabelPaint.setAntiAlias(true);
    }

    @Override
    public void computeAxis(float xValAverageLengthIn, List<String> xValues) {
        // The incoming average is ignored in favour of calcXValAverageLength, so multi-line labels
        // are measured by their longest line rather than by the whole string including separators.
        float xValAverageLength = calcXValAverageLength();

        super.computeAxis(xValAverageLength, xValues);

        // Runs after the base computation so the highlight paint matches the axis typeface and
        // text size; drawLabels later overrides size and typeface for each line.
        mAxisLabelLastValuePaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelLastValuePaint.setTextSize(mXAxis.getTextSize());
    }


    @Override
    protected void drawLabels(Canvas c, float pos, PointF anchor) {

        final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
        float[] position = new float[]{0f, 0f};
        BarData bd = mChart.getData();
        int step = bd.getDataSetCount();

        for (int i = mMinX; i <= mMaxX; i++) {
            // draw label
            position[0] = i * step + i * bd.getGroupSpace() + bd.getGroupSpace() / 2f;
            if (step > 1) {
                position[0] += ((step - 1f) / 2f);
            }
            mTrans.pointValuesToPixel(position);
            if (mViewPortHandler.isInBoundsX(position[0])) {
                // The visible range can extend beyond the label list, so indices outside it draw
                // nothing.
                if (i >= 0 && i < mXAxis.getValues().size()) {
                    String[] labels = StringUtils.split(mXAxis.getValues().get(i), XAXIS_LABEL_SEPERATOR);
                    for (int a = 0; a < labels.length; a++) {
                        if (mXAxis.isAvoidFirstLastClippingEnabled()) {

                            // this will make sure that the first and last label entries
                            // are
                            // always fully visible on the x-axis, by limiting the x-axis
                            // range
                            if (i == mXAxis.getValues().size() - 1) {
                                // avoid clipping of the last
                                float width = Utils.calcTextWidth(mAxisLabelPaint, labels[a]);

                                // The shifted x is written into position[0] and kept for the
                                // remaining lines of the same label, so later lines start from the
                                // moved position.
                                if (position[0] + width / 2f > mViewPortHandler.contentRight()) {
                                    position[0] = mViewPortHandler.contentRight() - width / 2f;
                                }

                            } else if (i == 0) {
                                // avoid clipping of the first
                                float width = Utils.calcTextWidth(mAxisLabelPaint, labels[a]);

                                if (position[0] - width / 2f < mViewPortHandler.contentLeft()) {
                                    position[0] = mViewPortHandler.contentLeft() + width / 2f;
                                }
                            }
                        }
                        Paint paintToUse = mAxisLabelPaint;


                        // numberOfData counts the leading labels that have data, so its last index
                        // marks the rightmost bar to highlight; it is recomputed for every line
                        // drawn.
                        if (i == numberOfData() - 1) { // rightmost
                            paintToUse = mAxisLabelLastValuePaint;
                        }

                        if (a == 0) {
                            // Typeface and size are set on the paint object itself, so
                            // mAxisLabelPaint keeps the last line's settings after drawing.
                            paintToUse.setTypeface(Typeface.DEFAULT);
                            paintToUse.setTextSize(Utils.convertDpToPixel(10f));

                            drawLabel(c, labels[a], i, position[0], pos, anchor, labelRotationAngleDegrees, paintToUse);
                        } else if (a == 1) {
                            paintToUse.setTypeface(Typeface.DEFAULT_BOLD);
                            paintToUse.setTextSize(Utils.convertDpToPixel(12f));

                            // The second line sits SPACE_FOR_SECOND_XASIS_LABEL dp, 15dp, below
                            // the first.
                            drawLabel(c, labels[a], i, position[0], pos + Utils.convertDpToPixel(SPACE_FOR_SECOND_XASIS_LABEL), anchor, labelRotationAngleDegrees, paintToUse);
                        } else if (a == 2) {
                            paintToUse.setTypeface(Typeface.DEFAULT);
                            paintToUse.setTextSize(Utils.convertDpToPixel(10f));

                            // The third line sits twice that offset, 30dp, below the first; any
                            // parts after the third are not drawn.
                            drawLabel(c, labels[a], i, position[0], pos + Utils.convertDpToPixel(2 * SPACE_FOR_SECOND_XASIS_LABEL), anchor, labelRotationAngleDegrees, paintToUse);
                        }

                    }
                }
            }
        }
    }

    protected void drawLabel(Canvas c, String label, int xIndex, float x,
                             float y, PointF anchor, float angleDegrees, Paint paint) {
        // Each line goes through the axis value formatter with its x index before drawing, so the
        // formatter sees single lines and not the joined label.
        String formattedLabel = mXAxis.getValueFormatter().getXValue(label, xIndex, mViewPortHandler);
        Utils.drawText(c, formattedLabel, x, y, paint, anchor, angleDegrees);
    }

    /**
     * @return the number of x values that actually have data
     */
    private int numberOfData() {
        // Counting stops at the first label that splits into no parts or into one empty part; with
        // two or more parts it stops only when both the first and second parts are empty. Later
        // labels are not counted even if they hold data. Example: {"Jan|5", "Feb|7", "|"} gives 2.
        int number = 0;

        for (String l : mXAxis.getValues()) {
            String[] labels = StringUtils.split(l, XAXIS_LABEL_SEPERATOR);
            if (labels.length == 0) {
                break;
            } else if (labels.length == 1) {
                if (StringUtils.isEmpty(labels[0]))
                    break;
            } else {
                if (StringUtils.isEmpty(labels[0]) && StringUtils.isEmpty(labels[1]))
                    break;
            }


            number++;
        }

        return number;
    }

    /**
     * @return the average length of the x value labels, using the longest line of each label
     */
    private float calcXValAverageLength() {
        List<String> mXVals = mXAxis.getValues();

        // An empty label list returns 1, so the base class still gets a non-zero length.
        if (mXVals.size() <= 0) {
            return 1f;
        } else {
            // Starts at 1 rather than 0, so the result is (1 + sum of lengths) / count. Example:
            // "Jan|12|34" and "Feb" give max(3, 2, 2) = 3 and 3, so (1 + 3 + 3) / 2 = 3.5.
            float sum = 1f;

            for (int i = 0; i < mXVals.size(); i++) {
                String baseLabel = mXVals.get(i);

                if (baseLabel.contains(XAXIS_LABEL_SEPERATOR)) {
                    String[] labels = StringUtils.split(baseLabel, XAXIS_LABEL_SEPERATOR);

                    if (labels.length == 3) {
                        float sFirst = Math.max(labels[0].length(), labels[1].length());
                        float sSecond = Math.max(labels[2].length(), sFirst);

                        sum += sSecond;
                    } else if (labels.length == 2) {
                        float sFirst = Math.max(labels[0].length(), labels[1].length());

                        sum += sFirst;
                    } else if (labels.length == 1) {
                        float sFirst = labels[0].length();

                        sum += sFirst;
                    }

                } else {
                    // Labels without a separator count their full length.
                    sum += baseLabel.length();
                }
            }

            sum = sum / mXVals.size();

            return sum;
        }
    }
}
