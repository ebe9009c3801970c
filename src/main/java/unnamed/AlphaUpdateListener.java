/*
 * Applies each frame's animated value from a ValueAnimator as the alpha of a FlashOverlayView,
 * logging under the ScreenFlashView tag first.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FlashOverlayView view;

    public AlphaUpdateListener(FlashOverlayView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        LogUtils.log(3, "ScreenFlashView");
        // The cast assumes a float animator; any other value type throws ClassCastException.
        float alpha = (Float) valueAnimator.getAnimatedValue();
        this.view.setAlpha(alpha);
    }
}
