/*
 * Serves checkLicense for a subclass that supplies the check. The constructor registers this
 * object under DESCRIPTOR, and asInterface uses that registration to return the object itself
 * in-process or a LicenseInterfaceProxy otherwise. onTransact unpacks code 1 in the order the
 * proxy packs it, calls checkLicense and writes the int after a no-exception header.
 * LicenseServiceConnection applies asInterface to the binder it receives on connect.
 */
package com.xiaomi.gamecenter.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder side of ILicenseInterface: reads transaction 1 as LicenseInterfaceProxy writes it (token,
 * string, callback binder) and replies with the int result.
 */
public abstract class LicenseInterfaceStub extends Binder implements ILicenseInterface {

    public LicenseInterfaceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * The local interface when the binder lives in this process, else a proxy.
     */
    public static ILicenseInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // Finds this stub only when the binder is a local object whose constructor attached it; a
        // binder from another process yields null here and gets the proxy.
        IInterface local = iBinder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ILicenseInterface) {
            return (ILicenseInterface) local;
        }
        return new LicenseInterfaceProxy(iBinder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        String channelId = data.readString();
        IBinder callback = data.readStrongBinder();
        // The callback is answered through its proxy, as the caller's process would be.
        int result = checkLicense(channelId, callback != null ? new LicenseCallbackProxy(callback) : null);
        reply.writeNoException();
        reply.writeInt(result);
        return true;
    }
}
