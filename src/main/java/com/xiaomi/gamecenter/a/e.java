package com.xiaomi.gamecenter.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder side of d: reads transaction 1 as f writes it (token, string, callback binder) and
 * replies with the int result.
 */
public abstract class e extends Binder implements d {

    public e() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * The local d when the binder lives in this process, else a proxy f.
     */
    public static d a(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface local = iBinder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof d) {
            return (d) local;
        }
        return new f(iBinder);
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
        String str = data.readString();
        IBinder callback = data.readStrongBinder();
        // The callback is answered through its proxy, as the caller's process would be.
        int result = a(str, callback != null ? new c(callback) : null);
        reply.writeNoException();
        reply.writeInt(result);
        return true;
    }
}
