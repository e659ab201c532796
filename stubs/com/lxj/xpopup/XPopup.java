// Stand-in for XPopup's XPopup.Builder (com.lxj.xpopup is not served): builds the confirm popup or
// takes a custom one; show() puts it in a Dialog.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {
    public static class Builder {
        private final Context context;
        private boolean hasShadowBg = true;

        public Builder(Context context) {
            this.context = context;
        }

        // The dialog brings its own show animation, closes on back and outside taps and leaves the
        // status bar alone: duration, drag and status bar colour are taken and not used.
        public Builder animationDuration(int duration) {
            return this;
        }

        public Builder enableDrag(boolean enable) {
            return this;
        }

        public Builder statusBarBgColor(int color) {
            return this;
        }

        /** false: the screen behind is not dimmed. */
        public Builder hasShadowBg(Boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener listener) {
            return asCustom(new ConfirmPopupView(context, title, content, listener));
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.shadowBg = hasShadowBg;
            return popup;
        }
    }
}
