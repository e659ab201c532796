/*
 * Holds the remote IBinder and performs synchronous transactions, handing each reply parcel to the
 * caller, who must recycle it.
 */
package app.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteBinderBase implements IInterface {
  public final IBinder binder;

  /**
   * Always recycles the request parcel. On a RuntimeException, including one rethrown by
   * readException from the remote side, it also recycles the reply before rethrowing.
   */
  public final Parcel transactParcel(int code, Parcel parcel) throws RemoteException {
    Parcel obtain = Parcel.obtain();
    try {
      this.binder.transact(code, parcel, obtain, 0);
      obtain.readException();
      return obtain;
    } catch (RuntimeException e) {
      obtain.recycle();
      throw e;
    } finally {
      parcel.recycle();
    }
  }

  @Override
  public final IBinder asBinder() {
    return this.binder;
  }

  public RemoteBinderBase(IBinder iBinder) {
    this.binder = iBinder;
  }
}
