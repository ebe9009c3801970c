/* Stand-in for the MPAndroidChart chart library (not served by Maven Central): only the members the apps call; the charts keep their data and draw nothing. */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public final class Utils {
    private Utils() {}

    public static float convertDpToPixel(float dp) { return dp * Resources.getSystem().getDisplayMetrics().density; }
    public static int calcTextWidth(Paint paint, String text) { return (int) paint.measureText(text); }
    public static void drawText(Canvas c, String text, float x, float y, Paint paint, PointF anchor, float angleDegrees) { c.drawText(text, x, y, paint); }
}
