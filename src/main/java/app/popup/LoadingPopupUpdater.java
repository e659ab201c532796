/*
 * Runnable that refreshes a LoadingPopupView from its fields. It shows label J with text N or
 * hides it, then chooses between views K and L by indicator type I. When M is false, it first
 * passes E and a G_2 set up with the popup's animation duration to F_2.a, before any visibility
 * changes.
 */
package app.popup;

import android.widget.TextView;

import androidx.transition.F_2;
import androidx.transition.G_2;

import com.lxj.xpopup.impl.LoadingPopupView;

public final class LoadingPopupUpdater implements Runnable {

  public final LoadingPopupView popupView;

  public LoadingPopupUpdater(LoadingPopupView loadingPopupView) {
    this.popupView = loadingPopupView;
  }

  @Override
  public final void run() {
    LoadingPopupView loadingPopupView = popupView;
    // This step runs before the visibility and text updates below, and only while M is false.
    if (!loadingPopupView.M) {
      G_2 transitionSet = new G_2();
      transitionSet.J(loadingPopupView.getAnimationDuration());
      transitionSet.I(new androidx.transition.o_2());
      transitionSet.I(new androidx.transition.e_2());
      F_2.a(loadingPopupView.E, transitionSet);
    }
    // Both null and zero-length N hide J; any other text shows J.
    if (loadingPopupView.N == null || loadingPopupView.N.length() == 0) {
      app.util.ViewVisibilityUtils.setVisible(loadingPopupView.J, false);
    } else {
      app.util.ViewVisibilityUtils.setVisible(loadingPopupView.J, true);
      TextView textView = loadingPopupView.J;
      // J can be null, so the text is set only when the view exists.
      if (textView != null) {
        textView.setText(loadingPopupView.N);
      }
    }
    // Exactly one of K and L stays visible: Spinner hides K and shows L, and every other type does
    // the reverse.
    if (loadingPopupView.I == LoadingIndicatorType.Spinner) {
      app.util.ViewVisibilityUtils.setVisible(loadingPopupView.K, false);
      app.util.ViewVisibilityUtils.setVisible(loadingPopupView.L, true);
    } else {
      app.util.ViewVisibilityUtils.setVisible(loadingPopupView.K, true);
      app.util.ViewVisibilityUtils.setVisible(loadingPopupView.L, false);
    }
  }

}
