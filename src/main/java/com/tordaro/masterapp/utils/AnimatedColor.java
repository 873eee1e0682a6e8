package com.tordaro.masterapp.utils;

import android.animation.ArgbEvaluator;

/**
 * A colour between a start and an end colour, for a fraction from 0 (start) to 1 (end); used to
 * animate the status bar colour.
 */
public class AnimatedColor {

    private final int mStartColor, mEndColor;
    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();

    public AnimatedColor(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
    }

    public int with(float fraction) {
        return (Integer) mEvaluator.evaluate(fraction, mStartColor, mEndColor);
    }
}
