// Stand-in for the game center app's license service (a licence server on the device), which can't
// be had here. It always refuses: every check is answered with -2 (not bought).
package com.xiaomi.gamecenter.payment.service;

import android.os.IInterface;
import android.os.RemoteException;

import com.xiaomi.gamecenter.a.ILicenseCallback;
import com.xiaomi.gamecenter.a.LicenseInterfaceStub;

/**
 * Reads the call as LicenseInterfaceProxy writes it (through LicenseInterfaceStub) and answers
 * through LicenseCallbackProxy.
 */
public class PaymentCheckBinder extends LicenseInterfaceStub {
    public static final String ACTION = "com.xiaomi.gamecenter.payment.service.payment_check";
    public static final int NOT_BOUGHT = -2;

    /**
     * The service lives in the game center's process, so the launcher talks to it through
     * LicenseInterfaceProxy.
     */
    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return null;
    }

    @Override
    public int checkLicense(String channelId, ILicenseCallback callback) throws RemoteException {
        if (callback != null) {
            callback.onResult(NOT_BOUGHT);
        }
        return 0;
    }
}
