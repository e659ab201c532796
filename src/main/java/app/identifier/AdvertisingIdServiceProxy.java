/*
 * Client-side binder proxy for a remote service whose interface token is the IAdvertisingIdService
 * descriptor. Each method writes that token, sends a numbered transaction through the inherited
 * transactParcel, reads one value from the reply and recycles the reply. The request parcel is not
 * recycled here because transactParcel already recycles it.
 */
package app.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads_identifier.zzf;

public final class AdvertisingIdServiceProxy extends RemoteBinderBase implements zzf {
  public AdvertisingIdServiceProxy(IBinder iBinder) {
    super(iBinder);
  }

  @Override
  public final String zzc() throws RemoteException {
    Parcel obtain = Parcel.obtain();
    obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    // Transaction code 1 sends only the token and returns the single string read from the reply.
    Parcel transactParcel = transactParcel(1, obtain);
    String readString = transactParcel.readString();
    transactParcel.recycle();
    return readString;
  }

  @Override
  public final boolean zzd() throws RemoteException {
    Parcel obtain = Parcel.obtain();
    obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    Parcel transactParcel = transactParcel(6, obtain);
    int value = ParcelHelper.value;
    // The reply carries the boolean as an int, so any nonzero value reads as true.
    boolean result = transactParcel.readInt() != 0;
    transactParcel.recycle();
    return result;
  }

  @Override
  public final boolean zze(boolean enabled) throws RemoteException {
    Parcel obtain = Parcel.obtain();
    obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    int value = ParcelHelper.value;
    // The flag goes on the wire as 1 for true and 0 for false, written after the token and before
    // transaction code 2 is sent.
    obtain.writeInt(enabled ? 1 : 0);
    Parcel transactParcel = transactParcel(2, obtain);
    boolean result = transactParcel.readInt() != 0;
    transactParcel.recycle();
    return result;
  }
}
