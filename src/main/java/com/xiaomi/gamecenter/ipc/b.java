package com.xiaomi.gamecenter.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.xiaomi.gamecenter.a.a_2;

/**
 * Binder side of the license callback: transaction 1 is a(), transaction 2 is a(int), as the
 * proxy com.xiaomi.gamecenter.a.c writes them.
 */
public abstract class b extends Binder implements a_2 {

    public b() {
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
            a();
        } else if (code == 2) {
            data.enforceInterface(DESCRIPTOR);
            a(data.readInt());
        } else {
            return super.onTransact(code, data, reply, flags);
        }
        reply.writeNoException();
        return true;
    }
}
