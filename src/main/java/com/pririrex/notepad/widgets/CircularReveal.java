/*
 * The transition records only the view's width and height at the start and the end, then animates
 * a circular clip centred on the view. The larger area decides the direction. When growing, the
 * radius runs from half the smaller side of the small size to half the diagonal of the large size.
 * When shrinking, it runs the other way.
 */
package com.pririrex.notepad.widgets;

import android.animation.Animator;
import android.graphics.Rect;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

/**
 * A shared-element transition that reveals the view in a circle growing from the size of the
 * round thumbnail to the whole view, and shrinks it back the other way.
 */
public class CircularReveal extends Transition {

    /**
     * Key under which the bounds are stored in TransitionValues, prefixed so it does not clash
     * with other transitions' keys.
     */
    private static final String BOUNDS = "com.pririrex.notepad:circularReveal:bounds";

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    private void captureValues(TransitionValues values) {
        View view = values.view;
        // The origin is always zero, so only size is compared and changes of position are not
        // animated.
        values.values.put(BOUNDS, new Rect(0, 0, view.getWidth(), view.getHeight()));
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues,
                                   TransitionValues endValues) {
        // Returning null skips the animation for a view that is absent from one of the scenes.
        if (startValues == null || endValues == null) return null;
        Rect from = (Rect) startValues.values.get(BOUNDS);
        Rect to = (Rect) endValues.values.get(BOUNDS);
        // Equal areas count as growing.
        boolean growing = to.width() * to.height() >= from.width() * from.height();
        Rect small = growing ? from : to;
        Rect large = growing ? to : from;
        // For example, from a 100x80 thumbnail to a 300x400 view, smallRadius is 40 and
        // largeRadius is hypot(300, 400) / 2 = 250, so the circle grows from 40 to 250 and reaches
        // the corners.
        float smallRadius = Math.min(small.width(), small.height()) / 2f;
        float largeRadius = (float) Math.hypot(large.width(), large.height()) / 2f;
        View view = endValues.view;
        // The centre is taken from the end view.
        return ViewAnimationUtils.createCircularReveal(view, view.getWidth() / 2, view.getHeight() / 2,
                growing ? smallRadius : largeRadius, growing ? largeRadius : smallRadius);
    }
}
