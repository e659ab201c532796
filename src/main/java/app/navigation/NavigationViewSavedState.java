/*
 * Parcelable state that carries a Bundle next to the superclass's saved state.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import savedstate.AbsSavedState;
import savedstate.SavedStateCreator;

public final class NavigationViewSavedState extends AbsSavedState {

    public Bundle bundle;

    public NavigationViewSavedState(Parcelable superState) {
        super(superState);
    }

    public NavigationViewSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // When no loader is given, the Bundle is read with this class's own loader. It is read
        // after the superclass's part, matching the order in which writeToParcel writes.
        bundle = in.readBundle(loader != null ? loader : NavigationViewSavedState.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<NavigationViewSavedState> CREATOR =
            new SavedStateCreator(13);
}
