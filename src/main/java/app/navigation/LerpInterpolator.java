/*
 * Maps progress linearly onto 0.4 to 1.0: progress 0 gives 0.4, and 0.5 gives 0.7.
 */
package app.navigation;

import util.MathUtils;

public final class LerpInterpolator extends com.google.android.material.snackbar.a_2 {
    @Override
    public final float b(float progress, float target) {
        return MathUtils.lerp(0.4f, 1.0f, progress);
    }

    public LerpInterpolator(int variant) {
        super(variant);
    }
}
