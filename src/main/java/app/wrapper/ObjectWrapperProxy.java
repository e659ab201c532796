/*
 * Binder proxy on RemoteObjectBase for a remote interface whose descriptor is given at
 * construction. Each method takes a request parcel from obtainParcel, writes its arguments in a
 * fixed order and sends them under its own transaction code, from 2 to 8. Integer results are read
 * from the reply, which is then recycled, while wrapper results come from passing the reply to
 * c_2.i. Argument order and codes must match the service exactly, since a parcel carries no field
 * names.
 */
package app.wrapper;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.ParcelWrapperUtils;
import app.binder.RemoteObjectBase;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class ObjectWrapperProxy extends RemoteObjectBase {
  public ObjectWrapperProxy(IBinder binder, String descriptor) {
    super(binder, descriptor);
  }

  public final int getVersion() throws RemoteException {
    // Code 6 adds no arguments to the parcel from obtainParcel and returns a single int.
    Parcel reply = transactParcel(6, obtainParcel());
    int version = reply.readInt();
    reply.recycle();
    return version;
  }

  public final int initialize(IObjectWrapper wrapper, String value, boolean flag) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelWrapperUtils.writeObjectWrapper(data, wrapper);
    data.writeString(value);
    // The boolean is written as an int, 1 for true and 0 for false, after the wrapper and the
    // string.
    data.writeInt(flag ? 1 : 0);
    Parcel reply = transactParcel(3, data);
    int result = reply.readInt();
    reply.recycle();
    return result;
  }

  /**
   * Same argument layout as initialize; only the transaction code differs, 5 instead of 3.
   */
  public final int isEnabled(IObjectWrapper wrapper, String value, boolean flag) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelWrapperUtils.writeObjectWrapper(data, wrapper);
    data.writeString(value);
    data.writeInt(flag ? 1 : 0);
    Parcel reply = transactParcel(5, data);
    int result = reply.readInt();
    reply.recycle();
    return result;
  }

  public final IObjectWrapper createView(IObjectWrapper wrapper, String value, int size) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelWrapperUtils.writeObjectWrapper(data, wrapper);
    data.writeString(value);
    data.writeInt(size);
    // The reply goes straight to c_2.i, which builds the returned IObjectWrapper; this method does
    // not recycle the reply itself.
    return com.google.android.exoplayer2.c_2.i(transactParcel(2, data));
  }

  /**
   * Like createView, but a second wrapper is appended after the int and the call uses code 8.
   */
  public final IObjectWrapper createViewWithWrapper(IObjectWrapper wrapper, String value, int size, IObjectWrapper wrapper2) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelWrapperUtils.writeObjectWrapper(data, wrapper);
    data.writeString(value);
    data.writeInt(size);
    ParcelWrapperUtils.writeObjectWrapper(data, wrapper2);
    return com.google.android.exoplayer2.c_2.i(transactParcel(8, data));
  }

  /**
   * Same layout as createView, sent under code 4 instead of 2.
   */
  public final IObjectWrapper getView(IObjectWrapper wrapper, String value, int size) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelWrapperUtils.writeObjectWrapper(data, wrapper);
    data.writeString(value);
    data.writeInt(size);
    return com.google.android.exoplayer2.c_2.i(transactParcel(4, data));
  }

  public final IObjectWrapper createEnvironment(IObjectWrapper wrapper, String value, boolean flag, long millis) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelWrapperUtils.writeObjectWrapper(data, wrapper);
    data.writeString(value);
    data.writeInt(flag ? 1 : 0);
    // The long is written last, after the flag int, so the service must read the values in that
    // same order.
    data.writeLong(millis);
    return com.google.android.exoplayer2.c_2.i(transactParcel(7, data));
  }
}
