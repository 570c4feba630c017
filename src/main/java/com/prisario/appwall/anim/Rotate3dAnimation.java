/*
 * Animates a view turning about its vertical axis from one angle to another, easing in and out.
 * initialize records the view's center and creates the Camera. applyTransformation reads those
 * fields on every frame, so it relies on initialize having run first.
 */
package com.prisario.appwall.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class Rotate3dAnimation extends Animation {
    private Camera camera;
    private float centerX;
    private float centerY;
    private float depth;
    private final float fromDegrees;
    private boolean started = false;
    private final float toDegrees;

    public Rotate3dAnimation(float fromDegrees, float toDegrees) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        float degrees = this.fromDegrees;
        // Linear blend between the two angles at the eased time; for example, from 0 to 90 at
        // interpolatedTime 0.5 gives 45 degrees.
        degrees += (this.toDegrees - degrees) * interpolatedTime;
        float centerX = this.centerX;
        float centerY = this.centerY;
        float depth = this.depth;
        Camera camera = this.camera;
        Matrix matrix = transformation.getMatrix();
        camera.save();
        // depth is set to 0 in initialize and nothing else changes it, so this z shift is
        // currently zero at every frame.
        camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        camera.rotateY(degrees);
        // save and restore bracket the camera changes, so each frame starts from an untransformed
        // camera instead of adding to the previous frame's rotation.
        camera.getMatrix(matrix);
        camera.restore();
        // Rotate around the view's center
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The pivot is the view's own center; a 200 by 100 view gives centerX 100 and centerY 50.
        this.centerX = width / 2.0f;
        this.centerY = height / 2.0f;
        this.depth = 0.0f;
        this.camera = new Camera();
    }
}
