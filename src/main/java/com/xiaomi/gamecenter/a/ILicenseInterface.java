/*
 * Declares the one remote license call. DESCRIPTOR must equal the token that LicenseInterfaceProxy
 * writes and LicenseInterfaceStub enforces, and the int result travels back in the reply parcel.
 */
package com.xiaomi.gamecenter.a;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * License interface of the game center service: sends the channel id and a callback, returns an
 * int. Its proxy is LicenseInterfaceProxy, its binder side LicenseInterfaceStub.
 */
public interface ILicenseInterface extends IInterface {
    String DESCRIPTOR = "com.xiaomi.gamecenter.payment.ILicenseInterface";

    int checkLicense(String channelId, ILicenseCallback licenseCallback) throws RemoteException;
}
