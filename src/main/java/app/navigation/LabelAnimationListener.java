/*
 * Forwards each animation frame to one navigation bar item view. On every update it passes the
 * animator's current float value and the fixed target to the item view's e method.
 */
package app.navigation;

import android.animation.ValueAnimator;

import com.google.android.material.navigation.NavigationBarItemView;

public final class LabelAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final NavigationBarItemView itemView;
    public final float targetValue;

    public LabelAnimationListener(NavigationBarItemView navigationBarItemView, float target) {
        itemView = navigationBarItemView;
        targetValue = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast requires the animator to produce Float values; any other value type throws
        // ClassCastException.
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        NavigationBarItemView navigationBarItemView = this.itemView;
        int[] checkedStates = NavigationBarItemView.Q;
        navigationBarItemView.e(floatValue, this.targetValue);
    }
}
