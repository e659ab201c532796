/*
 * Runnable that, while the popup's F is false, sets F and calls p, n and k in that order. On every
 * run it then sets the popup's implementation view to full opacity.
 */
package app.popup;

import com.lxj.xpopup.impl.PartShadowPopupView;

public final class PartShadowAlphaRunnable implements Runnable {

  public final PartShadowPopupView popupView;

  public PartShadowAlphaRunnable(PartShadowPopupView partShadowPopupView) {
    this.popupView = partShadowPopupView;
  }

  @Override
  public final void run() {
    PartShadowPopupView partShadowPopupView = popupView;
    // Setting F first means a repeated run skips the three calls and only resets the alpha.
    if (!partShadowPopupView.F) {
      partShadowPopupView.F = true;
      partShadowPopupView.p();
      partShadowPopupView.n();
      partShadowPopupView.k();
    }
    partShadowPopupView.getPopupImplView().setAlpha(1.0f);
  }

}
