/*
 * Declares the two calls a license service makes back to its caller. DESCRIPTOR must equal the
 * token that LicenseCallbackProxy writes and LicenseCallbackStub enforces, or the calls are
 * refused.
 */
package com.xiaomi.gamecenter.a;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * License callback: onLicensed() reports licensed, onResult(int) reports a result code. Its binder
 * side is com.xiaomi.gamecenter.ipc.LicenseCallbackStub, its proxy LicenseCallbackProxy.
 */
public interface ILicenseCallback extends IInterface {
    String DESCRIPTOR = "com.xiaomi.gamecenter.payment.ILicenseCallback";

    void onLicensed() throws RemoteException;

    void onResult(int code) throws RemoteException;
}
