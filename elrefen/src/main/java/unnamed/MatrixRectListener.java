/*
 * Callback contract for receiving a transformation matrix and being told that a rectangle has
 * changed.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;

public interface MatrixRectListener {
    void applyMatrix(Matrix matrix);

    void onRectChanged(RectF rect);
}
