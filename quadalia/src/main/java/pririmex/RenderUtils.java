package pririmex;

import android.content.Context;
import android.util.TypedValue;

/**
 * Drawing helpers.
 */
public final class RenderUtils {
    private RenderUtils() {
    }

    /**
     * The number of pixels that the given density-independent pixels take on this screen.
     */
    public static int DpToPixel(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
