// Stand-in for XPopup's BottomPopupView (com.lxj.xpopup is not served): a popup at the bottom of
// the screen, as wide as the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    int getGravity() {
        return Gravity.BOTTOM;
    }
}
