/*
 * Holds a picture-in-picture aspect ratio with minimum width and height.
 */
package unnamed;

import android.util.Rational;

public final class PictureInPictureSize {
    public Rational aspectRatio;
    public float minWidth;
    public float minHeight;
}
