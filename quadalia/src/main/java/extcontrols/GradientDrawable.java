package extcontrols;

/**
 * A screen background that runs from one colour to another.
 */
public class GradientDrawable extends android.graphics.drawable.GradientDrawable {
    public GradientDrawable(int[] colors) {
        super(Orientation.TOP_BOTTOM, colors);
    }
}
