/*
 * Outside-click callback that calls i() on the PartShadowPopupView only when its b.b flag is true;
 * otherwise the click is ignored here.
 */
package app.popup;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.interfaces.OnClickOutsideListener;

public final class PartShadowOutsideClickListener implements OnClickOutsideListener {

  public final PartShadowPopupView popupView;

  public PartShadowOutsideClickListener(PartShadowPopupView partShadowPopupView) {
    this.popupView = partShadowPopupView;
  }

  @Override
  public final void a() {
    // The popup is handled as a BasePopupView, so b and i() here are base class members.
    BasePopupView basePopupView = popupView;
    if (basePopupView.b.b) {
      basePopupView.i();
    }
  }

}
