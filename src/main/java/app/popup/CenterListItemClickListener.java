/*
 * Item-click handler for a CenterListPopupView list. It reports an in-range click to the select
 * listener N, updates O when O isn't -1, and calls i() when b.c is true.
 */
package app.popup;

import android.view.View;

import androidx.recyclerview.widget.b0_2;

import app.adapter.ListAdapterData;
import app.listener.OnItemClickListenerBase;

import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public final class CenterListItemClickListener extends OnItemClickListenerBase {
  public final CenterListPopupView popupView;
  public final ListAdapterData adapterData;

  public CenterListItemClickListener(CenterListPopupView centerListPopupView, ListAdapterData adapterData) {
    this.popupView = centerListPopupView;
    this.adapterData = adapterData;
  }

  @Override
  public void onItemClick(View view, b0_2 viewHolder, int position) {
    CenterListPopupView centerListPopupView = popupView;
    OnSelectListener onSelectListener = centerListPopupView.N;
    // The callback fires only for a position from 0 to size-1; with three items, a position of 3
    // or -1 skips onSelect.
    if (onSelectListener != null && position >= 0 && position < adapterData.data.size()) {
      centerListPopupView.N.onSelect(position, (String) adapterData.data.get(position));
    }
    // O of -1 is left as is. Any other value takes the clicked position, even one that skipped
    // onSelect above, and the adapter is refreshed.
    if (centerListPopupView.O != -1) {
      centerListPopupView.O = position;
      adapterData.notifyChanged();
    }
    if (centerListPopupView.b.c) {
      centerListPopupView.i();
    }
  }
}
