// Stand-in for XPopup's OnConfirmListener (com.lxj.xpopup is not served): the confirm popup's action.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
