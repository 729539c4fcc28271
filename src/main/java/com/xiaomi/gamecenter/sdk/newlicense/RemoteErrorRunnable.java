/*
 * Posted to the UI thread by RemoteCheckRunnable after checkLicense throws; it reaches the License
 * through that runnable's field a and reports event 6 after the finish call.
 */
package com.xiaomi.gamecenter.sdk.newlicense;

/**
 * Runs on the UI thread after a failed remote call and ends the app with code 4003.
 */
public final class RemoteErrorRunnable implements Runnable {
    public RemoteCheckRunnable a;

    public RemoteErrorRunnable(RemoteCheckRunnable checkTask) {
        this.a = checkTask;
    }

    @Override
    public final void run() {
        License.e(this.a.a).onFinishApp(4003);
        License.f(this.a.a).report(6);
    }
}
