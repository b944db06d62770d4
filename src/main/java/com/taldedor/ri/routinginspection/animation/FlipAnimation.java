package com.taldedor.ri.routinginspection.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * Flips from fromView to toView by turning the animated view about its horizontal center line over
 * 500 ms at constant speed.
 */
public class FlipAnimation extends Animation {

    private Camera camera;
    private float centerX;
    private float centerY;
    private boolean forward = true;
    private View fromView;
    private View toView;

    public FlipAnimation(View fromView, View toView) {
        this.fromView = fromView;
        this.toView = toView;
        setDuration(500);
        setFillAfter(false);
        setInterpolator(new LinearInterpolator());
    }

    /**
     * Swaps the two views so the same animation flips back, e.g. toView becomes the view hidden at
     * the midpoint.
     */
    public void reverse() {
        forward = false;
        View temp = toView;
        toView = fromView;
        fromView = temp;
    }

    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Integer division, so a width of 101 gives a center of 50, not 50.5.
        centerX = width / 2;
        centerY = height/2;
        // Created here because initialize runs before the first applyTransformation call.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Angle around the x-axis of the rotation at the given time
        // calculated both in radians and degrees.
        final float radians = (float) (Math.PI * interpolatedTime);
        //当interpolatedTime为 0.1 时 则 degrees 为 18度
        float degrees = (float) (180.0 * radians / Math.PI);

        // Once we reach the midpoint in the animation, we need to hide the
        // source view and show the destination view. We also need to change
        // the angle by 180 degrees so that the destination does not come in
        // flipped around.
        if (interpolatedTime <= 0.05f) {
            // Only in the first 5 percent: scale falls from 1.0 to 0.95.
            fromView.setScaleX(1 - interpolatedTime);
            fromView.setScaleY(1 - interpolatedTime);
            toView.setScaleX(1 - interpolatedTime);
            toView.setScaleY(1 - interpolatedTime);
        }

        // Worked example: at 0.75 the angle of 135 degrees becomes -45, so the second half turns
        // from -90 back to 0.
        if (interpolatedTime >= 0.5f) {
            degrees -= 180.f;
            toView.bringToFront();
            toView.getParent().requestLayout();
            ((View) toView.getParent()).invalidate();
            fromView.setVisibility(View.GONE);
            toView.setVisibility(View.VISIBLE);
        }
        if (interpolatedTime >= 0.95f) {
            // Only in the last 5 percent: scale rises from 0.95 back to 1.0.
            fromView.setScaleX(interpolatedTime);
            fromView.setScaleY(interpolatedTime);
            toView.setScaleX(interpolatedTime);
            toView.setScaleY(interpolatedTime);
        }

        final Matrix matrix = t.getMatrix();

        camera.save();
        // Pushes the view away as it turns: 180 units deep at 90 degrees, none at either end.
        camera.translate(0, 0, Math.abs(degrees) * 2);
        camera.getMatrix(matrix);
        camera.rotateX(degrees);//围绕图像中心点开始 x 旋转
        camera.getMatrix(matrix);
        camera.restore();

        // Ahh, center adjustment. These are necessary adjustments because
        // we are rotating the image matrix, not the camera. We do not want
        // the image spinning around the top-left corner (a natural side-effect
        // of rotating the matrix).
        matrix.preTranslate(-centerX, -centerY);//围绕图像中心点开始 x 旋转
        // Pre and post translation make the rotation happen about the view center.
        matrix.postTranslate(centerX, centerY);//围绕图像中心点开始 x 旋转
    }

}
