package com.xiaomi.gamecenter.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client proxy for the license interface: sends a string and a callback binder, and reads back an
 * int.
 */
public final class f implements d {

    public IBinder a;

    public f(IBinder iBinder) {
        this.a = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.a;
    }

    @Override
    public final int a(String str, a_2 licenseCallback) throws RemoteException {
        IBinder asBinder;
        int _result = 0;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.xiaomi.gamecenter.payment.ILicenseInterface");
            _data.writeString(str);
            // A null callback is sent as a null binder, so the remote side gets no callback.
            if (licenseCallback != null) {
                asBinder = licenseCallback.asBinder();
            } else {
                asBinder = null;
            }
            // Write order must match the remote reader: token, string, then binder.
            _data.writeStrongBinder(asBinder);
            this.a.transact(1, _data, _reply, 0);
            _reply.readException();
            // Read only after readException, which consumes the reply's exception header first.
            _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
