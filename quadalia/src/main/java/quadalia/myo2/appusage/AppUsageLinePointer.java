/*
 * Paints a 6-pixel line across the display width, with a triangular spike whose tip sits at the x
 * position passed as pPeak.
 */
package quadalia.myo2.appusage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;

import quadalia.myo2.R;

public class AppUsageLinePointer extends View {

    int sWidth;
    float sPeak;

    Paint paint = new Paint();
    public AppUsageLinePointer(Context context, double pPeak) {
        super(context);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        sWidth = metrics.widthPixels;
        sPeak = (float) pPeak;

        paint.setColor(getResources().getColor(R.color.o2sg_brand_barchart_default));
        paint.setStrokeWidth(6.0f);
    }

    public void onDraw(Canvas canvas)
    {
        // For example, a peak of 300 runs flat from x=20 to 250 at y=50, rises to the tip (300,2),
        // falls to (350,50), then runs flat to the display width.
        canvas.drawLine(20, 50, sPeak - 50, 50, paint);
        canvas.drawLine(sPeak - 50, 50, sPeak, 2, paint);
        canvas.drawLine(sPeak, 2, sPeak + 50, 50, paint);
        canvas.drawLine(sPeak + 50, 50, sWidth, 50, paint);
    }
}
