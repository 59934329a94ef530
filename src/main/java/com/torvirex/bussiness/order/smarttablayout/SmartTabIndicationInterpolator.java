/*
 * Maps a swipe offset between 0 and 1 to how far each indicator edge has moved toward the next
 * tab. The left and right edges each have their own curve. SmartTabLayout gets its default
 * instance from of() and reads leftEdge and rightEdge on every draw.
 */
package com.torvirex.bussiness.order.smarttablayout;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * How the indicator's edges follow a page swipe: 0 = smart (the leading edge moves first, so
 * the indicator stretches and shrinks), the only one there is.
 */
public abstract class SmartTabIndicationInterpolator {

    public static final int ID_SMART = 0;

    /**
     * Returns a new Smart for every id passed, so each call gives a separate instance.
     */
    public static SmartTabIndicationInterpolator of(int id) {
        return new Smart();
    }

    /** Left edge's share of the way to the next tab at swipe offset 0..1. */
    public abstract float leftEdge(float offset);

    /**
     * Right edge's share at the same offset; with both curves, either edge is at 0 for offset 0
     * and at 1 for offset 1.
     */
    public abstract float rightEdge(float offset);

    static class Smart extends SmartTabIndicationInterpolator {
        /**
         * Accelerate with factor 3 gives offset to the sixth power, so the left edge lags: at
         * offset 0.5 it has moved about 0.016 of the way.
         */
        private final Interpolator left = new AccelerateInterpolator(3f);
        /**
         * Decelerate with factor 3 gives 1 − (1 − offset)^6, so the right edge leads: at 0.5 it
         * has moved about 0.98 of the way, which makes the bar widest mid-swipe.
         */
        private final Interpolator right = new DecelerateInterpolator(3f);

        @Override
        public float leftEdge(float offset) {
            return left.getInterpolation(offset);
        }

        @Override
        public float rightEdge(float offset) {
            return right.getInterpolation(offset);
        }
    }
}
