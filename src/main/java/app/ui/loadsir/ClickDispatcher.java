package app.ui.loadsir;

import android.view.View;
import android.widget.CheckedTextView;

import action.ClickAction;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.m1;

import com.google.android.exoplayer2.I0_2;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.ui.F_2;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.NavigationMenuPresenter;
import com.google.android.material.internal.m_2;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

/**
 * One listener class serves several targets. The value of kind decides how target is cast, so a
 * mismatched pair throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {
  public final int kind;
  public final java.lang.Object target;

  public ClickDispatcher(java.lang.Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        LoadCallback callback = (LoadCallback) target;
        // The reload listener runs only if the callback did not handle the event and a listener is
        // set.
        if (!callback.onReloadEvent(callback.context, callback.view) && callback.reloadListener != null) {
          callback.reloadListener.d();
        }
        return;
      case 1:
        ClickAction clickAction = (ClickAction) target;
        clickAction.perform();
        return;
      case 2:
        Toolbar toolbar = (Toolbar) target;
        // Nothing happens when W is null or its c is null.
        m1 expandedPresenter = toolbar.W;
        MenuItemImpl item = expandedPresenter == null ? null : expandedPresenter.c;
        if (item != null) {
          item.collapseActionView();
        }
        return;
      case 3:
        TrackSelectionView trackSelectionView = (TrackSelectionView) target;
        // Views e and f both clear every entry in m; only e sets v to true.
        if (view == trackSelectionView.e) {
          trackSelectionView.v = true;
          trackSelectionView.m.clear();
        } else if (view == trackSelectionView.f) {
          trackSelectionView.v = false;
          trackSelectionView.m.clear();
        } else {
          trackSelectionView.v = false;
          Object tag = view.getTag();
          // Throws NullPointerException if the clicked row has no tag.
          tag.getClass();
          F_2 trackInfo = (F_2) tag;
          I0_2 group = trackInfo.a;
          TrackGroup trackGroup = group.c;
          TrackSelectionOverride override = (TrackSelectionOverride) trackSelectionView.m.get(trackGroup);
          int trackIndex = trackInfo.b;
          TrackSelectionOverride newOverride = null;
          if (override == null) {
            // When s is false, existing entries are cleared first, so at most one group keeps an
            // entry.
            if (!trackSelectionView.s && trackSelectionView.m.size() > 0) {
              trackSelectionView.m.clear();
            }
            newOverride = new TrackSelectionOverride(trackGroup, ImmutableList.of(trackIndex));
            trackSelectionView.m.put(trackGroup, newOverride);
          } else {
            ArrayList arrayList = new ArrayList(override.c);
            boolean isChecked = ((CheckedTextView) view).isChecked();
            boolean adaptive = trackSelectionView.n && group.e;
            boolean useCheckBox = adaptive || (trackSelectionView.s && trackSelectionView.j.size() > 1);
            // A checked view in checkbox mode is removed. An unchecked view is appended if
            // adaptive, or else replaces the list. A checked view outside checkbox mode leaves m
            // unchanged.
            if (!isChecked || !useCheckBox) {
              if (!isChecked) {
                if (adaptive) {
                  arrayList.add(Integer.valueOf(trackIndex));
                  newOverride = new TrackSelectionOverride(trackGroup, arrayList);
                } else {
                  newOverride = new TrackSelectionOverride(trackGroup, ImmutableList.of(trackIndex));
                }
                trackSelectionView.m.put(trackGroup, newOverride);
              }
            } else {
              arrayList.remove(Integer.valueOf(trackIndex));
              // Removing the last index drops the group from m rather than storing an empty
              // override.
              if (arrayList.isEmpty()) {
                trackSelectionView.m.remove(trackGroup);
              } else {
                TrackSelectionOverride remaining = new TrackSelectionOverride(trackGroup, arrayList);
                trackSelectionView.m.put(trackGroup, remaining);
              }
            }
          }
        }
        // This runs after every branch, including the one that leaves m unchanged.
        trackSelectionView.a();
        return;
      case 4:
    MaterialCalendar calendar = (MaterialCalendar) target;
    int selector = calendar.j;
    // Switches j between 1 and 2; any other value is left alone.
    if (selector == 2) {
      calendar.c(1);
    } else if (selector == 1) {
      calendar.c(2);
    }
        return;
      case 5:
        NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) view;
        NavigationMenuPresenter presenter = (NavigationMenuPresenter) target;
        m_2 adapter = presenter.i;
        m_2 checkedAdapter = null;
        if (adapter != null) {
          // f is true only around the q call and the k update, and is reset even when nothing gets
          // checked.
          adapter.f = true;
        }
        MenuItemImpl menuItem = navigationMenuItemView.getItemData();
        boolean q = presenter.e.q(menuItem, presenter, 0);
        // k and the later presenter.d(false) run only for a checkable item that q accepted.
        if (menuItem != null && menuItem.isCheckable() && q) {
          checkedAdapter = presenter.i;
          checkedAdapter.k(menuItem);
        }
        m_2 currentAdapter = presenter.i;
        if (currentAdapter != null) {
          currentAdapter.f = false;
        }
        if (checkedAdapter == null) {
          return;
        }
        presenter.d(false);
        return;
      default:
        MenuItemImpl itemData = ((NavigationBarItemView) view).getItemData();
        NavigationBarMenuView navigationBarMenuView = (NavigationBarMenuView) target;
        // The item is marked checked only when q returns false.
        if (!navigationBarMenuView.O.q(itemData, navigationBarMenuView.N, 0)) {
          itemData.setChecked(true);
        }
        return;
    }
  }
}
