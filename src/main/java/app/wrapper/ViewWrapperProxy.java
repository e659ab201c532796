/*
 * Binder proxy on RemoteObjectBase with two calls that share one argument layout: a wrapper, a
 * string, an int and a second wrapper. They differ only in transaction code, 2 or 3, and each
 * returns the IObjectWrapper that c_2.i builds from the reply.
 */
package app.wrapper;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.ParcelWrapperUtils;
import app.binder.RemoteObjectBase;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class ViewWrapperProxy extends RemoteObjectBase {
  public ViewWrapperProxy(IBinder binder, String str) {
    super(binder, str);
  }

  public final IObjectWrapper getViewWrapper(
      IObjectWrapper iObjectWrapper, String str, int size, IObjectWrapper iObjectWrapper2)
      throws RemoteException {
    Parcel obtainParcel = obtainParcel();
    ParcelWrapperUtils.writeObjectWrapper(obtainParcel, iObjectWrapper);
    obtainParcel.writeString(str);
    obtainParcel.writeInt(size);
    ParcelWrapperUtils.writeObjectWrapper(obtainParcel, iObjectWrapper2);
    // Code 2 is the only difference from getAltViewWrapper, and it decides which remote method
    // runs.
    return com.google.android.exoplayer2.c_2.i(transactParcel(2, obtainParcel));
  }

  public final IObjectWrapper getAltViewWrapper(
      IObjectWrapper iObjectWrapper, String str, int size, IObjectWrapper iObjectWrapper2)
      throws RemoteException {
    Parcel obtainParcel = obtainParcel();
    ParcelWrapperUtils.writeObjectWrapper(obtainParcel, iObjectWrapper);
    obtainParcel.writeString(str);
    obtainParcel.writeInt(size);
    ParcelWrapperUtils.writeObjectWrapper(obtainParcel, iObjectWrapper2);
    // Code 3 selects the other remote method; the written arguments are identical.
    return com.google.android.exoplayer2.c_2.i(transactParcel(3, obtainParcel));
  }
}
