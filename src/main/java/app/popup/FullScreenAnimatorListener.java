package app.popup;

import android.animation.ValueAnimator;

import com.lxj.xpopup.impl.FullScreenPopupView;

public final class FullScreenAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

  public final FullScreenPopupView popupView;

  public FullScreenAnimatorListener(FullScreenPopupView fullScreenPopupView) {
    this.popupView = fullScreenPopupView;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    // The animator must produce Integer values; any other value type makes this cast throw.
    int intValue = (Integer) valueAnimator.getAnimatedValue();
    FullScreenPopupView fullScreenPopupView = popupView;
    fullScreenPopupView.I = intValue;
    fullScreenPopupView.postInvalidate();
  }

}
