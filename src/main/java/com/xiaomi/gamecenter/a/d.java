package com.xiaomi.gamecenter.a;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * License interface of the game center service: sends the channel id and a callback, returns an
 * int. Its proxy is f, its binder side e.
 */
public interface d extends IInterface {
    String DESCRIPTOR = "com.xiaomi.gamecenter.payment.ILicenseInterface";

    int a(String str, a_2 licenseCallback) throws RemoteException;
}
