// Stand-in for the game center app's license service (a licence server on the device), which can't
// be had here. It always refuses: every check is answered with -2 (not bought).
package com.xiaomi.gamecenter.payment.service;

import android.os.IInterface;
import android.os.RemoteException;

import com.xiaomi.gamecenter.a.a_2;
import com.xiaomi.gamecenter.a.e;

/**
 * Reads the call as the proxy f writes it (through e) and answers through the callback proxy c.
 */
public class PaymentCheckBinder extends e {
    public static final String ACTION = "com.xiaomi.gamecenter.payment.service.payment_check";
    public static final int NOT_BOUGHT = -2;

    /**
     * The service lives in the game center's process, so the launcher talks to it through f.
     */
    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return null;
    }

    @Override
    public int a(String channelId, a_2 callback) throws RemoteException {
        if (callback != null) {
            callback.a(NOT_BOUGHT);
        }
        return 0;
    }
}
