/*
 * RemoteCheckRunnable passes instances to the remote checkLicense call. Each method only wraps its
 * arguments in LicensedRunnable or ResultCodeRunnable and posts that to the License's activity,
 * reached through the runnable's field a.
 */
package com.xiaomi.gamecenter.sdk.newlicense;

import com.xiaomi.gamecenter.ipc.LicenseCallbackStub;

/**
 * Receives results on a binder thread and moves them to the UI thread; results are dropped when no
 * activity is held.
 */
public final class LicenseResultCallback extends LicenseCallbackStub {
    public final RemoteCheckRunnable a;

    public LicenseResultCallback(RemoteCheckRunnable checkTask) {
        this.a = checkTask;
    }

    @Override
    public final void onLicensed() {
        if (License.b(this.a.a) != null) {
            License.b(this.a.a).runOnUiThread(new LicensedRunnable(this));
        }
    }

    @Override
    public final void onResult(int code) {
        if (License.b(this.a.a) != null) {
            License.b(this.a.a).runOnUiThread(new ResultCodeRunnable(this, code));
        }
    }
}
