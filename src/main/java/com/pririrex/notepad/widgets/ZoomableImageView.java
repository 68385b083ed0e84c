/*
 * Keeps its own Matrix and a running total scale, starting from the fit that the normal scale type
 * computed. Each touch goes to a ScaleGestureDetector before the pan handling. A pinch multiplies
 * its step into both scale and the matrix, about the focus point. A one-finger move translates the
 * matrix only while zoomed in. lastX and lastY hold the previous touch point, so each move applies
 * only the change since then.
 */
package com.pririrex.notepad.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that zooms with a pinch, between the fitted size and four times it, and pans with
 * one finger while zoomed in.
 */
public class ZoomableImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Relative to the fitted size; onScale keeps it between 1 and MAX_SCALE.
     */
    private float scale = 1f;
    private float lastX, lastY;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // For example, at scale 3 a pinch factor of 2 is clamped to 4/3, reaching exactly
                // 4. At scale 1 a factor of 0.5 is raised to 1, so the picture never shrinks below
                // the fit.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getScaleType() != ScaleType.MATRIX) {
            // Zooming starts from the picture as it is fitted on screen.
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            // Resetting here too makes the next one-finger move measure from this event, not from
            // a point recorded before the pinch.
            case MotionEvent.ACTION_POINTER_UP:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is skipped during a pinch, with more than one finger down, or at the
                // fitted size. The last point still updates, so a later pan does not jump.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && scale > 1f) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
