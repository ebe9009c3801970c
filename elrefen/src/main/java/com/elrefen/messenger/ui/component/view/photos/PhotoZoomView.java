/*
 * Touch events feed two gesture detectors that edit one shared matrix. On the first pinch, the
 * scale detector switches the view to matrix scaling and seeds the matrix with the fitted one. The
 * pan detector moves the picture only after that switch, so a one-finger drag on the fitted
 * picture does nothing. reset() clears the matrix and returns to fit-centre scaling.
 */
package com.elrefen.messenger.ui.component.view.photos;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows its picture fitted to the view; two fingers zoom it and one finger pans
 * the zoomed picture. reset() fits it back.
 */
public class PhotoZoomView extends AppCompatImageView {

  private final Matrix zoom = new Matrix();
  private final ScaleGestureDetector scaleDetector;
  private final GestureDetector panDetector;

  public PhotoZoomView(Context context, AttributeSet attrs) {
    super(context, attrs);
    scaleDetector = new ScaleGestureDetector(context,
        new ScaleGestureDetector.SimpleOnScaleGestureListener() {
          @Override public boolean onScale(ScaleGestureDetector detector) {
            startZoom();
            zoom.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(),
                detector.getFocusY());
            setImageMatrix(zoom);
            return true;
          }
        });
    panDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override public boolean onScroll(MotionEvent first, MotionEvent current, float dx, float dy) {
        if (getScaleType() != ScaleType.MATRIX) return false;
        // Scroll distances are the previous finger position minus the current one, so they are
        // negated to move the picture with the finger.
        zoom.postTranslate(-dx, -dy);
        setImageMatrix(zoom);
        return true;
      }
    });
    reset();
  }

  /** Fits the picture to the view again, undoing any zoom and pan. */
  public void reset() {
    zoom.reset();
    setScaleType(ScaleType.FIT_CENTER);
  }

  private void startZoom() {
    if (getScaleType() == ScaleType.MATRIX) return;
    // Copying the current image matrix first keeps the picture where fit-centre drew it, so the
    // pinch starts from what the user sees instead of jumping to the unscaled image.
    zoom.set(getImageMatrix());
    setScaleType(ScaleType.MATRIX);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    scaleDetector.onTouchEvent(event);
    panDetector.onTouchEvent(event);
    super.onTouchEvent(event);
    return true;
  }
}
