/*
 * Click listener that calls i() on the BottomListPopupView it was built with, whichever view was
 * clicked.
 */
package app.popup;

import android.view.View;

import com.lxj.xpopup.impl.BottomListPopupView;

public final class BottomListCloseListener implements View.OnClickListener {
  public final BottomListPopupView popupView;

  public BottomListCloseListener(BottomListPopupView bottomListPopupView) {
    this.popupView = bottomListPopupView;
  }

  @Override
  public void onClick(View view) {
    popupView.i();
  }
}
