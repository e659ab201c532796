/*
 * Abstract service-side Binder for the zzf interface, holding only a constant stubMode of zero.
 */
package app.identifier;

import android.os.Binder;
import android.os.IInterface;

import com.google.android.gms.internal.ads_identifier.zzf;

public abstract class AdvertisingIdServiceStub extends Binder implements zzf, IInterface {

  public static final int stubMode;

  static {
    stubMode = 0;
  }

}
