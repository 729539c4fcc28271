/*
 * Makes one remote check: it gets a channel id for the License's activity, calls checkLicense with
 * a new LicenseResultCallback, and clears the checking flag both when the call returns and when it
 * throws. The int that checkLicense returns is discarded; outcomes arrive only through the
 * callback.
 */
package com.xiaomi.gamecenter.sdk.newlicense;

import android.os.RemoteException;

/**
 * Runs on the background handler and makes the remote license call with a parameter taken from the
 * activity.
 */
public final class RemoteCheckRunnable implements Runnable {
    public final License a;

    public RemoteCheckRunnable(License license) {
        this.a = license;
    }

    @Override
    public final void run() {
        String param = com.xiaomi.gamecenter.sdk.newlicense.util.DeviceUtils.getChannelId(License.b(this.a));
        try {
            License.a(this.a).checkLicense(param, new LicenseResultCallback(this));
            // checking is cleared once the call returns; the result arrives later through
            // LicenseResultCallback.
            License.b(this.a, false);
        } catch (RemoteException e) {
            License.b(this.a, false);
            com.xiaomi.gamecenter.sdk.newlicense.c.LicenseHelper.log("RemoteException when checking license. " + e);
            // A remote failure drops the binding and quits the thread, then ends the app with code
            // 4003 on the UI thread.
            License.h(this.a);
            // With no activity available, the failure is only logged and no finish code reaches
            // the game.
            if (License.b(this.a) != null) {
                License.b(this.a).runOnUiThread(new RemoteErrorRunnable(this));
            }
        }
    }
}
