/*
 * Maps progress through half a cosine wave: 0 gives 0, 0.5 gives 0.5 and 1 gives 1.
 */
package util;

import android.view.animation.Interpolator;

/**
 * Ease-in-out curve for the editor's panel slides: slow at both ends, fastest in the middle.
 */
public class EaseInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) (1.0 - Math.cos(input * Math.PI)) / 2.0f;
    }
}
