/*
 * Marshals checkLicense as transaction 1 and returns the int that the receiving stub writes after
 * its no-exception header. The callback is sent as a binder and is not called here, so onLicensed
 * and onResult arrive later on that callback's own binder rather than in this reply.
 */
package com.xiaomi.gamecenter.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client proxy for the license interface: sends a string and a callback binder, and reads back an
 * int.
 */
public final class LicenseInterfaceProxy implements ILicenseInterface {

    public IBinder remote;

    public LicenseInterfaceProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final int checkLicense(String channelId, ILicenseCallback licenseCallback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.xiaomi.gamecenter.payment.ILicenseInterface");
            _data.writeString(channelId);
            // A null callback is sent as a null binder, so the remote side gets no callback.
            // Write order must match the remote reader: token, string, then binder.
            _data.writeStrongBinder(licenseCallback != null ? licenseCallback.asBinder() : null);
            // Blocks the calling thread until the remote onTransact returns; RemoteCheckRunnable
            // makes this call from a background task.
            this.remote.transact(1, _data, _reply, 0);
            _reply.readException();
            // Read only after readException, which consumes the reply's exception header first.
            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
