/*
 * Animates a TextView whose text differs between two scenes. The old text fades to transparent,
 * the text is swapped, and after a pause the new text fades in. Both captures record the text and
 * its current colour under two keys. createAnimator compares the captured texts, chains a fade-out
 * and a fade-in, and registers a one-shot transition listener that restores the final text and
 * colour. setDuration splits one duration into a fade length and a delay that the two fades share.
 */
package com.elrefen.messenger.transitions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionValues;

import java.util.Map;

public class ChangeText extends Transition {
    private static final String PROPNAME_TEXT = "android:textchange:text";
    private static final String PROPNAME_TEXT_COLOR = "android:textchange:textColor";
    /**
     * Length of each fade. It stays 0 until setDuration is called, and then both fades run
     * instantly.
     */
    private long inOutDuration;
    /**
     * Pause before the fade-in starts, spent with the text fully transparent.
     */
    private long inStartDelay;

    public ChangeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void captureStartValues(TransitionValues values) {
        captureValues(values);
    }

    @Override
    public void captureEndValues(TransitionValues values) {
        captureValues(values);
    }

    /**
     * Views that are not TextViews are left without entries. createAnimator then rejects them
     * through its type checks.
     */
    private void captureValues(TransitionValues values) {
        View view = values.view;
        if (view instanceof TextView) {
            TextView textview = (TextView) view;
            values.values.put(PROPNAME_TEXT, textview.getText());
            values.values.put(PROPNAME_TEXT_COLOR, textview.getCurrentTextColor());
        }
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot,
                                   TransitionValues startValues,
                                   final TransitionValues endValues) {
        // Returning null means no animation for this view, both when a side is missing and, below,
        // when the text is unchanged.
        if (startValues == null || endValues == null ||
                !(startValues.view instanceof TextView) ||
                !(endValues.view instanceof TextView)) {
            return null;
        }
        final TextView view = (TextView) endValues.view;
        Map<String, Object> startVals = startValues.values;
        Map<String, Object> endVals = endValues.values;
        // A missing text value is treated as an empty string, so equals() below never sees null.
        final CharSequence startText = startVals.get(PROPNAME_TEXT) != null ? (CharSequence) startVals.get(PROPNAME_TEXT) : "";
        final CharSequence endText = endVals.get(PROPNAME_TEXT) != null ? (CharSequence) endVals.get(PROPNAME_TEXT) : "";

        if (!startText.equals(endText)) {
            // Both views passed the TextView checks, so captureValues stored a colour for each
            // side and the unboxing finds a value.
            int startColor = (Integer) startVals.get(PROPNAME_TEXT_COLOR);
            final int endColor = (Integer) endVals.get(PROPNAME_TEXT_COLOR);

            // Shows the old text at once, because the end scene may already display the new text
            // before the fade-out begins.
            view.setText(startText);
            ValueAnimator fadeOut = createFadeOutAnim(view, startText, endText, startColor);

            ValueAnimator fadeIn = createFadeInAnim(view, endColor);
            // Registered on the transition itself and removed after its first end. It sets the end
            // colour back at its captured alpha, since the fades leave the colour with an animated
            // alpha.
            addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    transition.removeListener(this);
                    view.setText(endText);
                    view.setTextColor(endColor);
                }
            });
            AnimatorSet set = new AnimatorSet();
            // The fade-in starts only after the fade-out ends, and the text swap happens in the
            // fade-out's end callback.
            set.playSequentially(fadeOut, fadeIn);
            return set;
        }
        return null;
    }

    private ValueAnimator createFadeInAnim(final TextView view, final int color) {
        ValueAnimator fadeIn = ValueAnimator.ofInt(0, 255);
        fadeIn.setDuration(inOutDuration);
        // Total time comes out as fade-out + delay + fade-in, which equals the value given to
        // setDuration.
        fadeIn.setStartDelay(inStartDelay);
        fadeIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fadeInUpdate(view, color, animation);
            }
        });
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Applies the animator's current value when it starts, so the colour is set before
                // the first update frame arrives.
                fadeInUpdate(view, color, (ValueAnimator) animation);
            }
        });
        return fadeIn;
    }

    private ValueAnimator createFadeOutAnim(final TextView view,
                                            final CharSequence startText, final CharSequence endText, final int color) {
        ValueAnimator fadeOut = ValueAnimator.ofInt(255, 0);
        fadeOut.setDuration(inOutDuration);
        fadeOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fadeOutUpdate(view, color, animation);
            }
        });
        fadeOut.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                // Swaps in the new text once the old text has faded out completely, while the
                // colour is still transparent.
                view.setText(endText);
            }
        });

        return fadeOut;
    }

    @Override
    public Transition setDuration(long duration) {
        // Example: 500 ms gives inOutDuration = (long)(100.0f) = 100 and inStartDelay = 500 - 200
        // = 300, so the parts are 100 + 300 + 100 = 500. Durations under 5 truncate to a fade
        // length of 0.
        inOutDuration = (long)(duration * 0.2f);
        inStartDelay = duration - (inOutDuration << 1);
        return this;
    }

    public static void fadeInUpdate(TextView view, int color, ValueAnimator animation) {
        int alpha = (Integer) animation.getAnimatedValue();
        // Rebuilds an ARGB colour from the RGB of color with the animated alpha. Example: color
        // 0xFF336699 and alpha 128 give 0x80336699.
        view.setTextColor(alpha << 24 | Color.red(color) << 16 | Color.green(color) << 8 | Color.blue(color));
    }

    public static void fadeOutUpdate(TextView view, int color, ValueAnimator animation) {
        int alpha = (Integer) animation.getAnimatedValue();
        // Masks out the original alpha and ORs in the animated one, which gives the same result as
        // fadeInUpdate.
        view.setTextColor(alpha << 24 | (0x00ff0000 & color) | (0x0000ff00 & color) | (0x000000ff & color));
    }

}
