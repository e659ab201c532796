// Stand-in for XPopup's BasePopupView (com.lxj.xpopup is not served): the popup is a FrameLayout
// holding its layout, shown in a Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public boolean shadowBg = true;
    public Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout put into the popup on its first show; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Height of the popup; 0 or less wraps its content. */
    protected int getPopupHeight() {
        return 0;
    }

    /** Runs once, after the layout is put in and before the first show. */
    protected void onCreate() {
    }

    int getGravity() {
        return Gravity.CENTER;
    }

    public BasePopupView show() {
        if (dialog == null) {
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            window.setGravity(getGravity());
            int height = getPopupHeight();
            window.setLayout(getGravity() == Gravity.BOTTOM ? WindowManager.LayoutParams.MATCH_PARENT
                    : WindowManager.LayoutParams.WRAP_CONTENT, height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT);
            if (!shadowBg) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
