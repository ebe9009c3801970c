/*
 * Animates the swap of one view for another. expand and collapse measure both views at their
 * natural size, add the parent's padding and resize the parent between the two sizes with
 * ResizeAnimation. scaledViewChange scales the old view out and then the new one in. AlphaFlasher
 * alternates fade-out and fade-in by starting the next step from each animation's end listener.
 */
package quadalia.myo2.app_utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

import quadalia.myo2.R;
import quadalia.myo2.logging.L;

public class AnimUtils {

    /**
     * Resizes toView's parent, not fromView's, from fromView's size to toView's size; if either
     * view is null, nothing happens.
     */
    public static void expand(final View fromView, final View toView, boolean verticalOnly) {
        if (fromView != null && toView != null) {
            final View parent = (View)toView.getParent();

            int paddingv = parent.getPaddingTop() + parent.getPaddingBottom();
            int paddingh = parent.getPaddingLeft() + parent.getPaddingRight();

            // A spec of 0 is UNSPECIFIED mode with size 0, so each view reports its natural size
            // with no constraint from the parent.
            fromView.measure(0, 0);
            toView.measure(0, 0);

            int fromHeight = fromView.getMeasuredHeight() + paddingv;
            int fromWidth = fromView.getMeasuredWidth() + paddingh;
            int toHeight = toView.getMeasuredHeight() + paddingv;
            int toWidth = toView.getMeasuredWidth() + paddingh;

            ResizeAnimation animation = new ResizeAnimation(parent, fromWidth, toWidth, fromHeight, toHeight, verticalOnly);
            if(!verticalOnly) {
                // The duration in ms equals the change in size in dp, e.g. a width going from 300
                // px to 600 px at density 2.0 gives 150 ms.
                animation.setDuration((int) ((toWidth - fromWidth) / toView.getContext().getResources().getDisplayMetrics().density));
            } else {
                animation.setDuration((int) ((toHeight - fromHeight) / toView.getContext().getResources().getDisplayMetrics().density));
            }
            animation.setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationEnd(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                // The content is swapped when the animation starts, so the parent grows while
                // already showing the new view.
                public void onAnimationStart(Animation animation) {
                    fromView.setVisibility(View.GONE);
                    toView.setVisibility(View.VISIBLE);
                }
            });

            parent.startAnimation(animation);
        }
    }

    /**
     * Same measuring as expand, but the content is swapped only when the animation ends, so the
     * old view stays visible while the parent shrinks.
     */
    public static void collapse(final View fromView, final View toView, boolean verticalOnly) {
        if (fromView != null && toView != null) {
            final View parent = (View)toView.getParent();

            int paddingv = parent.getPaddingTop() + parent.getPaddingBottom();
            int paddingh = parent.getPaddingLeft() + parent.getPaddingRight();

            fromView.measure(0, 0);
            toView.measure(0, 0);

            int fromHeight = fromView.getMeasuredHeight() + paddingv;
            int fromWidth = fromView.getMeasuredWidth() + paddingh;
            int toHeight = toView.getMeasuredHeight() + paddingv;
            int toWidth = toView.getMeasuredWidth() + paddingh;

            ResizeAnimation animation = new ResizeAnimation(parent, fromWidth, toWidth, fromHeight, toHeight, verticalOnly);
            if(!verticalOnly){
                // The duration is the shrink in dp, e.g. 600 px to 300 px at density 2.0 gives 150
                // ms.
                animation.setDuration((int)((fromWidth - toWidth) / fromView.getContext().getResources().getDisplayMetrics().density));
            } else {
                animation.setDuration((int)((fromHeight - toHeight) / fromView.getContext().getResources().getDisplayMetrics().density));
            }
            animation.setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationEnd(Animation animation) {
                    fromView.setVisibility(View.GONE);
                    toView.setVisibility(View.VISIBLE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });

            parent.startAnimation(animation);
        }
    }

    /**
     * Both phases take 500 ms and pivot on the view's centre; with verticalOnly the x scale stays
     * at 1, so only the height collapses and grows.
     */
    public static void scaledViewChange(final View fromView, final View toView, final boolean verticalOnly){

        float inXscale, outXscale;
        if (verticalOnly) {
            inXscale = 1.0f;
            outXscale = 1.0f;
        } else {
            inXscale = 0.0f;
            outXscale = 1.0f;
        }

        final ScaleAnimation scalein = new ScaleAnimation(inXscale, outXscale,
                0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scalein.setDuration(500);

        scalein.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                toView.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }
        });

        final ScaleAnimation scaleout = new ScaleAnimation(outXscale, inXscale,
                1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleout.setDuration(500);

        scaleout.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }
            public void onAnimationRepeat(Animation animation) {
            }
            // scalein starts only after scaleout has finished and fromView is gone, so the two
            // views are never shown together.
            public void onAnimationEnd(Animation animation) {
                fromView.setVisibility(View.GONE);
                toView.startAnimation(scalein);
            }
        });

        fromView.startAnimation(scaleout);
    }

    /**
     * E.g. flashtimes 2 gives a count of 5: fade-out, fade-in, fade-out, fade-in, fade-out.
     */
    public static void AlphaFlasher(Context context, View view1, View view2, int flashtimes) {
        //each flash times means 'show and hide'; so we need totally two
        AlphaFlasher(context, view1, view2, false, (flashtimes * 2) + 1);       //start with hide
    }

    /**
     * One step of the flash chain; the chain stops when count reaches 0, when the context or view1
     * is null, or when the activity is finishing, and below JELLY_BEAN it only logs.
     */
    private static void AlphaFlasher(final Context context, final View view1, final View view2, final boolean alphaup, final int count) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            L.d("No flash animation shown since not supported by this build version");
        }
        else if ((context != null) && (view1 != null) && (count > 0) && ((context instanceof Activity) == false || ((Activity) context).isFinishing() == false)) {
            // Cancels any running animation on view1 so that a new chain does not overlap an old
            // one.
            Animation currentanimation = view1.getAnimation();

            if (currentanimation != null) {
                currentanimation.cancel();
            }

            final Animation animation;

            if (alphaup) {
                animation = AnimationUtils.loadAnimation(context, R.anim.o2theme_fade_in);
                animation.setDuration(500);
            }
            else {
                animation = AnimationUtils.loadAnimation(context, R.anim.o2theme_fade_out);
                animation.setDuration(500);
            }

            animation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    // Each finished step starts the next one in the opposite direction with one
                    // step fewer.
                    AlphaFlasher(context, view1, view2, !alphaup, count - 1);
                }

                public void onAnimationRepeat(Animation animation) {
                }
            });

            view1.setAnimation(animation);
            view1.animate();
            view1.bringToFront();

            if (view2 != null) {
                // view2 gets the same Animation instance, so both views fade in step.
                view2.setAnimation(animation);
                view2.animate();
                view2.bringToFront();
            }

            animation.start();
        }
    }

    /**
     * Changes the given view's layout width and height on every frame, then calls requestLayout so
     * the new size is applied.
     */
    private static class ResizeAnimation extends Animation {
        View view;
        int toHeight, fromHeight, toWidth, fromWidth;
        boolean verticalOnly;

        public ResizeAnimation(View resizeView, int fwidth, int twidth, int fheight, int theight, boolean verticalOnly) {
            view = resizeView;
            this.fromWidth = fwidth;
            this.toWidth = twidth;
            this.fromHeight = fheight;
            this.toHeight = theight;
            this.verticalOnly = verticalOnly;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // newWidth stays 0 when verticalOnly is set, but in that case it is never written to
            // the layout params.
            int newHeight = 0, newWidth = 0;
            // The branch depends on the width only; both branches give the same values, e.g. 100
            // to 300 at t=0.25 gives 150, and 300 to 100 at t=0.25 gives 100 + 200*0.75 = 250;
            // equal widths fall into the second branch, which still moves the height.
            if (toWidth > fromWidth) {
                if (!verticalOnly) {
                    newWidth = fromWidth + (int) ((toWidth - fromWidth) * interpolatedTime);
                }
                newHeight = fromHeight + (int) ((toHeight - fromHeight) * interpolatedTime);
            } else {
                if (!verticalOnly) {
                    newWidth = toWidth + (int) ((fromWidth - toWidth) * (1 - interpolatedTime));
                }
                newHeight = toHeight + (int) ((fromHeight - toHeight) * (1 - interpolatedTime));
            }
            if (!verticalOnly) {
                view.getLayoutParams().width = newWidth;
            }
            view.getLayoutParams().height = newHeight;

            view.requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }


}
