package crouton;

import android.graphics.Color;

/**
 * The kind of message a crouton carries, and the background colour that tells it.
 */
public enum CroutonState {
    SUCCESS(Color.rgb(46, 125, 50)),
    HINT(Color.rgb(21, 101, 192)),
    WARNING(Color.rgb(239, 108, 0)),
    DANGER(Color.rgb(198, 40, 40));

    private final int mColor;

    CroutonState(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }
}
