package com.xiaomi.gamecenter.a;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * License callback: a() reports licensed, a(int) reports a result code. Its binder side is
 * com.xiaomi.gamecenter.ipc.b, its proxy c.
 */
public interface a_2 extends IInterface {
    String DESCRIPTOR = "com.xiaomi.gamecenter.payment.ILicenseCallback";

    void a() throws RemoteException;

    void a(int i) throws RemoteException;
}
