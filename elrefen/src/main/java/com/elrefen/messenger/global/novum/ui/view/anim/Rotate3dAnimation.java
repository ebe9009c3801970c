/*
 * Animation that turns a view about a vertical axis through a chosen pivot while moving it along
 * Z. Each frame, applyTransformation interpolates the angle and the depth and writes the Camera's
 * result into the transformation matrix. The Camera is created in initialize, so initialize must
 * run before the first frame.
 */
package com.elrefen.messenger.global.novum.ui.view.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Rotates a view around the Y axis while moving it along the Z axis.
 */
public class Rotate3dAnimation extends Animation {
    public final float fromDegrees;
    public final float toDegrees;
    public final float centerX;
    public final float centerY;
    public final float depthZ;
    public final boolean reverse;
    public Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse) {
        super();
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear interpolation; for example, from 0 to 90 at time 0.5 gives 45 degrees.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
        final Matrix matrix = t.getMatrix();

        // save and restore bracket the per-frame translate and rotate, so the camera starts from
        // the same state every frame instead of piling up changes.
        camera.save();
        // With reverse the depth grows from 0 to depthZ; otherwise it shrinks from depthZ to 0.
        // For example, depthZ 300 at time 0.25 gives 75 with reverse and 225 without.
        if (reverse) {
            camera.translate(0, 0, depthZ * interpolatedTime);
        } else {
            camera.translate(0, 0, depthZ * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // Moving the pivot to the origin before the camera transform and back after it makes the
        // turn happen around (centerX, centerY) rather than the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
