/*
 * Carries a Bundle through a Parcel alongside the superclass's saved state.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import savedstate.AbsSavedState;
import savedstate.SavedStateCreator;

public final class BottomNavSavedState extends AbsSavedState {

    public Bundle bundle;

    public BottomNavSavedState(Parcelable superState) {
        super(superState);
    }

    public BottomNavSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // Read after the superclass constructor has consumed its part of the parcel. This matches
        // writeToParcel, which writes the bundle last; both sides must keep the same order.
        this.bundle = in.readBundle(loader);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeBundle(this.bundle);
    }

    public static final Creator<BottomNavSavedState> CREATOR =
            new SavedStateCreator(14);
}
