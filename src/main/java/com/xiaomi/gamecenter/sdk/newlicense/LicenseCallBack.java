/*
 * onFinishApp codes sent from this package are 5002 for missing consent and 4003 after a remote
 * error or result -4.
 */
package com.xiaomi.gamecenter.sdk.newlicense;

/**
 * Tells the game how the license check ended: a finish code that closes the app, or licensed.
 */
public interface LicenseCallBack {
    void onFinishApp(int code);

    void onLicensed();
}
