/*
 * Draws a filled circle whose radius follows microphone voice levels. After startAnimate, levels
 * passed to onVoiceLevelChanged go into a subject which, while the view is attached, is throttled,
 * moved to the main thread, normalized and turned into a new radius before a redraw. The circle is
 * created in onSizeChanged, which must run before levels arrive because both the subscriber and
 * onDraw read it. stopAnimate stops feeding levels and restores the resting radius of half the
 * width.
 */
package com.elrefen.assistant.ui.assistantbar;

import telefonica.de.blau.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public class AssistantBarMicrophoneBackground extends View {

    /**
     * Created in every mode, so attach and detach can always subscribe and dispose.
     */
    public final PublishSubject<Float> levelSubject;
    public Paint paint;
    public Disposable levelDisposable;
    public Circle circle;
    public int halfSize;
    public boolean animating;
    /**
     * The most the radius may grow beyond its base, in pixels, before normalized levels above 1.
     */
    public int maxRadiusDelta;

    public AssistantBarMicrophoneBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        levelSubject = PublishSubject.create();
        // In the layout editor the styled attributes are not read, leaving paint null and
        // maxRadiusDelta 0.
        if (!isInEditMode()) {
            // Clears the will-not-draw flag so the framework calls onDraw.
            setWillNotDraw(false);
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AssistantBarMicrophoneBackground);
            int circleColor = attributes.getColor(R.styleable.AssistantBarMicrophoneBackground_color,
                    getResources().getColor(android.R.color.white));
            int maxDiameter = attributes.getDimensionPixelSize(R.styleable.AssistantBarMicrophoneBackground_maxRadiusDelta,
                    getResources().getDimensionPixelSize(R.dimen.assistant_bar_microphone_animation_max_diameter));
            // The styled value is read as a diameter and halved, e.g. 40 px becomes a delta of 20
            // px.
            maxRadiusDelta = maxDiameter / 2;
            attributes.recycle();
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circleColor);
        }
    }

    @Override public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // throttleFirst passes the first level in each 125 ms window and drops the rest, so there
        // are at most eight redraws a second. Changing the radius and invalidating are done on the
        // main thread.
        levelDisposable = levelSubject
                .throttleFirst(125, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(level -> {
                    // Example: width 60 gives base 30; with delta 20 and level 7.5, normalize
                    // gives 0.5, so radius = 30 + 10 = 40.
                    circle.radius = (int) (circle.baseRadius + (circle.maxRadiusDelta * normalize(level)));
                    invalidate();
                });
    }

    @Override public final void onDetachedFromWindow() {
        // Stops levels from reaching the circle after detach; the next attach subscribes again.
        levelDisposable.dispose();
        super.onDetachedFromWindow();
    }

    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(circle.centerX, circle.centerY, circle.radius, paint);
    }

    public final int measureSpecToSize(int measureSpec) {
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case View.MeasureSpec.UNSPECIFIED:
                // halfSize is 0 until the first onSizeChanged, so an unconstrained first measure
                // yields 0.
                return halfSize;
            case View.MeasureSpec.AT_MOST:
                // Example: AT_MOST 100 with halfSize 30 yields 30.
                return Math.min(halfSize, specSize);
            case View.MeasureSpec.EXACTLY:
                return specSize;
        }
        return 0;
    }

    @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureSpecToSize(widthMeasureSpec), measureSpecToSize(heightMeasureSpec));
    }

    @Override public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Width alone sets halfSize and the base radius; height is used only for the vertical
        // centre.
        halfSize = w / 2;
        // Replaced on every size change, which discards any radius reached mid-animation.
        circle = new Circle(w / 2.0f, h / 2.0f, w / 2, maxRadiusDelta);
    }

    public void onVoiceLevelChanged(float level) {
        // Levels are dropped unless startAnimate has been called.
        if (animating) {
            levelSubject.onNext(level);
        }
    }

    public void stopAnimate() {
        // Before the first size change nothing happens, and animating stays as it was.
        if (circle != null) {
            animating = false;
            circle.radius = halfSize;
            invalidate();
        }
    }

    public float normalize(float level) {
        // Levels of 4 or below count as silence; higher levels are scaled relative to 5.
        if (level <= 4){
            return 0;
        }
        // Levels between 4 and 5 would give a negative value and are clamped to 0. 10 maps to 1
        // and 15 maps to 2; there is no upper cap, so the radius can exceed base plus delta.
        return Math.max(0, (level - 5) / 5);
    }

    public void startAnimate() {
        // Only sets the flag; the radius changes with the next level that passes the throttle.
        animating = true;

    }

    /**
     * Centre, base radius and growth limit are fixed when the view is sized; only the integer
     * radius changes as levels come in.
     */
    public static final class Circle {

        public final float centerX;
        public final float centerY;
        public final float baseRadius;
        public final float maxRadiusDelta;

        public int radius;

        public Circle(float centerX, float centerY, float baseRadius, float maxRadiusDelta) {
            this.centerX = centerX;
            this.centerY = centerY;
            // The base radius is always a whole number of pixels here, so the cast loses nothing.
            this.radius = (int) baseRadius;
            this.baseRadius = baseRadius;
            this.maxRadiusDelta = maxRadiusDelta;
        }

    }
}
