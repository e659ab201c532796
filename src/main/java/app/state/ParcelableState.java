/*
 * Immutable snapshot of a flag, a label and two small codes that can be written to an Android
 * Parcel; its CREATOR is a ParcelableCreator built with 7.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.base.AbstractParcelable;
import app.state.creator.ParcelableCreator;
import app.util.parcel.ParcelWriter;

public final class ParcelableState extends AbstractParcelable {
  public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelableCreator(7);

  public final boolean enabled;

  public final int mode;

  public final String label;

  public final int scale;

  public ParcelableState(boolean enabled, String label, int mode, int scale) {
    this.enabled = enabled;
    this.label = label;
    // Values outside the known range fall back to 0.
    int[] modes = {1, 2, 3, 4, 5, 6};
    // mode keeps its value only in 0..5: mode 3 matches modes[3]=4 and stays 3, while 9 matches
    // nothing, so m stays 1 and mode becomes 0.
    int m = 1;
    for (int i2 = 0; i2 < 6; i2++) {
      if (modes[i2] - 1 == mode) {
        m = modes[i2];
        break;
      }
    }
    this.mode = m - 1;
    // scale is checked the same way over 0..2, so 2 stays 2 and -1 becomes 0.
    int[] scales = {1, 2, 3};
    int s = 1;
    for (int i3 = 0; i3 < 3; i3++) {
      if (scales[i3] - 1 == scale) {
        s = scales[i3];
        break;
      }
    }
    this.scale = s - 1;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Fields are written with ids 1 to 4 in order; each int gets a header of size 4 before its
    // value, and finishHeader closes the block opened here.
    int headerPosition = ParcelWriter.beginHeader(parcel, 20293);
    ParcelWriter.writeHeader(parcel, 1, 4);
    parcel.writeInt(this.enabled ? 1 : 0);
    ParcelWriter.writeString(parcel, 2, this.label);
    ParcelWriter.writeHeader(parcel, 3, 4);
    parcel.writeInt(this.mode);
    ParcelWriter.writeHeader(parcel, 4, 4);
    parcel.writeInt(this.scale);
    ParcelWriter.finishHeader(parcel, headerPosition);
  }
}
