/*
 * Item-click handler for an AttachListPopupView's list. It reports the clicked position and its
 * string to the popup's select listener U, if one is set, and then calls i() on the popup when b.c
 * is true.
 */
package app.popup;

import android.view.View;

import androidx.recyclerview.widget.b0_2;

import app.adapter.ListAdapterData;
import app.listener.OnItemClickListenerBase;

import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public final class AttachListItemClickListener extends OnItemClickListenerBase {
  public final AttachListPopupView popupView;
  public final ListAdapterData adapterData;

  public AttachListItemClickListener(AttachListPopupView attachListPopupView, ListAdapterData adapterData) {
    this.popupView = attachListPopupView;
    this.adapterData = adapterData;
  }

  @Override
  public void onItemClick(View view, b0_2 viewHolder, int position) {
    AttachListPopupView attachListPopupView = popupView;
    OnSelectListener onSelectListener = attachListPopupView.U;
    if (onSelectListener != null) {
      // Position must index into adapterData.data and that entry must be a String, otherwise get
      // or the cast throws.
      onSelectListener.onSelect(position, (String) adapterData.data.get(position));
    }
    if (attachListPopupView.b.c) {
      attachListPopupView.i();
    }
  }
}
