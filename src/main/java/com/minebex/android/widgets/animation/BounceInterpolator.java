/*
 * Maps animation time to a damped cosine, 1 - e^(-t/amplitude)·cos(frequency·t), which starts at 0
 * and swings around 1 with shrinking swings.
 */
package com.minebex.android.widgets.animation;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {
    private double amplitude;
    private double frequency;

    public BounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) *
                Math.cos(frequency * time) + 1);
    }
}
