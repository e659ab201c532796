// Stand-in for XPopup's ConfirmPopupView (com.lxj.xpopup is not served): title, content and the
// cancel and confirm buttons; both close the popup, confirm runs the listener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends BasePopupView {
    public final TextView cancelView;
    public final TextView confirmView;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, OnConfirmListener listener) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(Color.WHITE);
        box.addView(text(context, title, 18));
        box.addView(text(context, content, 15));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        cancelView = text(context, "取消", 16);
        confirmView = text(context, "确定", 16);
        cancelView.setPadding(pad, pad, pad, 0);
        confirmView.setPadding(pad, pad, 0, 0);
        cancelView.setOnClickListener(v -> dismiss());
        // Always dismisses and then calls the listener; XPopup calls the listener first and
        // dismisses only while its autoDismiss option is on, which it is by default.
        confirmView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        buttons.addView(cancelView);
        buttons.addView(confirmView);
        box.addView(buttons);
        addView(box);
    }

    private static TextView text(Context context, CharSequence s, int sp) {
        TextView view = new TextView(context);
        view.setText(s);
        view.setTextSize(sp);
        view.setTextColor(Color.BLACK);
        return view;
    }
}
