/*
 * Posted to the UI thread by LicenseResultCallback.onLicensed; a.a.a walks from the callback to
 * its RemoteCheckRunnable and then to the License.
 */
package com.xiaomi.gamecenter.sdk.newlicense;

/**
 * Success path: tells the callback the app is licensed, then reports event 7.
 */
public final class LicensedRunnable implements Runnable {
    public LicenseResultCallback a;

    public LicensedRunnable(LicenseResultCallback resultCallback) {
        this.a = resultCallback;
    }

    @Override
    public final void run() {
        License.e(this.a.a.a).onLicensed();
        License.f(this.a.a.a).report(7);
    }
}
