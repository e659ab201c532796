/*
 * Runnable with the same effect as PartShadowRefreshRunnable: running it calls v() on the held
 * PartShadowPopupView.
 */
package app.popup;

import com.lxj.xpopup.impl.PartShadowPopupView;

public final class PartShadowShowRunnable implements Runnable {

  public final PartShadowPopupView popupView;

  public PartShadowShowRunnable(PartShadowPopupView partShadowPopupView) {
    this.popupView = partShadowPopupView;
  }

  @Override
  public final void run() {
    popupView.v();
  }

}
