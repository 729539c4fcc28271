/*
 * Turns ILicenseCallback calls into synchronous binder transactions on the held IBinder. Each
 * method obtains two pooled parcels, writes the token and any argument, transacts, rethrows a
 * remote exception read from the reply, and recycles both parcels. LicenseInterfaceStub wraps each
 * incoming callback binder in this class, so an implementation of checkLicense reaches the
 * caller's LicenseCallbackStub subclass through codes 1 and 2.
 */
package com.xiaomi.gamecenter.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client proxy that forwards license callback calls to a remote binder.
 */
public final class LicenseCallbackProxy implements ILicenseCallback {

    /**
     * Public and reassignable; both calls transact on whatever it holds at that moment.
     */
    public IBinder remote;

    public LicenseCallbackProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onLicensed() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The token must match the descriptor the receiving side checks, or the call is
            // rejected.
            _data.writeInterfaceToken("com.xiaomi.gamecenter.payment.ILicenseCallback");
            // Code 1 is the call without arguments and code 2 carries one int; the numbering must
            // match the remote side.
            this.remote.transact(1, _data, _reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            _reply.readException();
        } finally {
            // Parcels come from a pool, so both are recycled even when the call throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void onResult(int code) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.xiaomi.gamecenter.payment.ILicenseCallback");
            _data.writeInt(code);
            // Flags 0 makes this a two-way call, so it waits for the receiver's onTransact and its
            // reply before readException runs.
            this.remote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
