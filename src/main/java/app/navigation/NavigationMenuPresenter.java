/*
 * Keeps a NavigationBarMenuView in step with its MenuBuilder and saves and restores the bar's
 * selection and badges. updateMenuView copies the checked item and per-item settings onto the
 * existing item views, and calls a() instead when the item counts no longer match.
 * onSaveInstanceState and onRestoreInstanceState round-trip the selected id and each badge's saved
 * state through PresenterSavedState. initForMenu must run first, since both update and restore
 * read the menu it stores.
 */
package app.navigation;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.transition.TransitionManager;

import com.google.android.material.internal.ParcelableSparseArray;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

import badge.BadgeDrawable;
import badge.BadgeSavedState;

public final class NavigationMenuPresenter implements MenuPresenter {

    public NavigationBarMenuView menuView;

    /**
     * While true, updateMenuView returns at once. updateMenuView raises the flag on bar.N around
     * each item view update.
     */
    public boolean updatingSuspended;

    public int presenterId;

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final boolean g(MenuItemImpl item) {
        return false;
    }

    @Override
    public final void initForMenu(Context context, MenuBuilder menu) {
        // Only records the menu. onRestoreInstanceState reads it without a null check, so this
        // must have run first.
        this.menuView.O = menu;
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        return false;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
    }

    @Override
    public final void updateMenuView(boolean cleared) {
        if (updatingSuspended) {
            return;
        }

        // A cleared menu goes straight to a() instead of updating item views one by one.
        if (cleared) {
            menuView.a();
            return;
        }

        final NavigationBarMenuView bar = this.menuView;
        MenuBuilder menu = bar.O;
        // Nothing is synced until both the menu and the item view array exist.
        if (menu == null || bar.j == null) {
            return;
        }

        int menuSize = menu.f.size();
        // When items were added or removed, views no longer pair one-to-one with menu items by
        // index, so a() runs instead of patching them.
        if (menuSize != bar.j.length) {
            bar.a();
            return;
        }

        int previousSelectedId = bar.m;
        // If several items are checked, the last one wins. If none is checked, m and n keep their
        // previous values.
        for (int i = 0; i < menuSize; i++) {
            MenuItem item = bar.O.getItem(i);
            if (item.isChecked()) {
                bar.m = item.getItemId();
                bar.n = i;
            }
        }
        // Animates only when the selected id actually changed, and only if a transition is set.
        if (previousSelectedId != bar.m) {
            androidx.transition.a_2 transition = bar.b;
            if (transition != null) {
                TransitionManager.beginDelayedTransition(bar, transition);
            }
        }

        // Shifting is decided once for all items, from the label visibility mode and the size
        // returned by bar.O.l().
        boolean shifting = NavigationBarMenuView.f(bar.i, bar.O.l().size());
        for (int i = 0; i < menuSize; i++) {
            // The flag is raised around each item view update, so an updateMenuView call on bar.N
            // during that update returns early.
            bar.N.updatingSuspended = true;
            bar.j[i].setLabelVisibilityMode(bar.i);
            bar.j[i].setShifting(shifting);
            bar.j[i].d((MenuItemImpl) bar.O.getItem(i));
            bar.N.updatingSuspended = false;
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // Saves only the selected item id and each badge's saved state, keyed by item id.
        PresenterSavedState savedState = new PresenterSavedState();
        savedState.selectedItemId = this.menuView.getSelectedItemId();
        SparseArray<BadgeDrawable> sparseArray = this.menuView.getBadgeDrawables();
        ParcelableSparseArray badgeStates = new ParcelableSparseArray();
        for (int i = 0; i < sparseArray.size(); i++) {
            int key = sparseArray.keyAt(i);
            BadgeDrawable valueAt = sparseArray.valueAt(i);
            // A null badge throws IllegalArgumentException instead of being skipped.
            if (valueAt == null) {
                throw new IllegalArgumentException("badgeDrawable cannot be null");
            }
            // Stores valueAt.i.a under the badge's key. On restore that value is read back as a
            // BadgeSavedState.
            badgeStates.put(key, valueAt.i.a);
        }
        savedState.badgeSavedStates = badgeStates;
        return savedState;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable savedState) {
        // Any Parcelable of another type is ignored.
        if (savedState instanceof PresenterSavedState) {
            final NavigationBarMenuView bar = this.menuView;
            int selectedItemId = ((PresenterSavedState) savedState).selectedItemId;
            int size = bar.O.f.size();
            // Only the first item with the saved id is checked. If no item has that id, m, n and
            // the check states stay as they are.
            for (int i = 0; i < size; i++) {
                MenuItem item = bar.O.getItem(i);
                if (selectedItemId == item.getItemId()) {
                    bar.m = selectedItemId;
                    bar.n = i;
                    item.setChecked(true);
                    break;
                }
            }

            Context context = this.menuView.getContext();
            SparseArray badgeStates = ((PresenterSavedState) savedState).badgeSavedStates;
            SparseArray<BadgeDrawable> sparseArray = new SparseArray<>(badgeStates.size());
            for (int i = 0; i < badgeStates.size(); i++) {
                int key = badgeStates.keyAt(i);
                BadgeSavedState badgeSavedState = (BadgeSavedState) badgeStates.valueAt(i);

                if (badgeSavedState == null) {
                    throw new IllegalArgumentException("BadgeDrawable's savedState cannot be null");
                }

                // Each badge is rebuilt from its saved state in the view's current context.
                BadgeDrawable badgeDrawable = new BadgeDrawable(context, BadgeDrawable.y, BadgeDrawable.x, badgeSavedState);
                sparseArray.put(key, badgeDrawable);
            }

            final NavigationBarMenuView navigationBarMenuView = this.menuView;
            int index = 0;
            while (true) {
                if (index >= sparseArray.size()) {
                    break;
                } else {
                    int keyAt = sparseArray.keyAt(index);
                    // A key already present in C_3 keeps its existing badge; restored badges only
                    // fill keys that are missing.
                    if (navigationBarMenuView.C_3.indexOfKey(keyAt) < 0) {
                        navigationBarMenuView.C_3.append(keyAt, sparseArray.get(keyAt));
                    }
                    index++;
                }
            }
            NavigationBarItemView[] buttons = navigationBarMenuView.j;
            if (buttons != null) {
                // Each button then gets the badge stored under its own view id, or null when C_3
                // has none for it.
                for (NavigationBarItemView button : buttons) {
                    button.setBadge((BadgeDrawable) navigationBarMenuView.C_3.get(button.getId()));
                }
            }
        }
    }

    @Override
    public final int getId() {
        return this.presenterId;
    }

    @Override
    public final boolean m(MenuItemImpl item) {
        return false;
    }
}
