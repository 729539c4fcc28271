/*
 * Dispatches incoming callback transactions to a subclass such as LicenseResultCallback. Each
 * handled code checks the token, calls onLicensed or onResult with the unpacked int, and writes an
 * empty no-exception reply so that the proxy's readException returns normally.
 */
package com.xiaomi.gamecenter.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.xiaomi.gamecenter.a.ILicenseCallback;

/**
 * Binder side of the license callback: transaction 1 is onLicensed(), transaction 2 is onResult(int),
 * as the proxy com.xiaomi.gamecenter.a.LicenseCallbackProxy writes them.
 */
public abstract class LicenseCallbackStub extends Binder implements ILicenseCallback {

    public LicenseCallbackStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            data.enforceInterface(DESCRIPTOR);
            onLicensed();
        } else if (code == 2) {
            data.enforceInterface(DESCRIPTOR);
            onResult(data.readInt());
        } else {
            // Unknown codes go to Binder's default handling, which returns false for codes it does
            // not know.
            return super.onTransact(code, data, reply, flags);
        }
        reply.writeNoException();
        return true;
    }
}
