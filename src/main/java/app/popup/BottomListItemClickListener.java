/*
 * Item-click handler for a BottomListPopupView list. It passes the clicked item to the select
 * listener P, stores the position in Q unless Q is -1, and calls i() when b.c is true.
 */
package app.popup;

import android.view.View;

import androidx.recyclerview.widget.b0_2;

import app.adapter.ListAdapterData;
import app.listener.OnItemClickListenerBase;

import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public final class BottomListItemClickListener extends OnItemClickListenerBase {

  public final BottomListPopupView popupView;
  public final ListAdapterData adapterData;

  public BottomListItemClickListener(BottomListPopupView popupView, ListAdapterData adapterData) {
    this.popupView = popupView;
    this.adapterData = adapterData;
  }

  @Override
  public void onItemClick(View view, b0_2 viewHolder, int position) {
    BottomListPopupView bottomListPopupView = popupView;
    OnSelectListener onSelectListener = bottomListPopupView.P;
    if (onSelectListener != null) {
      onSelectListener.onSelect(position, (String) adapterData.data.get(position));
    }
    // When Q is -1 it stays unchanged. Otherwise it takes the clicked position and the adapter is
    // told to redraw; for example, Q of 2 and a click at 5 gives Q of 5.
    if (bottomListPopupView.Q != -1) {
      bottomListPopupView.Q = position;
      adapterData.notifyChanged();
    }
    if (bottomListPopupView.b.c) {
      bottomListPopupView.i();
    }
  }

}
