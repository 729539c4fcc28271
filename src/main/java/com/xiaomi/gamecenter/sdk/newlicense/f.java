package com.xiaomi.gamecenter.sdk.newlicense;

/**
 * Runs on the UI thread after a failed remote call and ends the app with code 4003.
 */
public final class f implements Runnable {
    public b_2 a;

    public f(b_2 checkTask) {
        this.a = checkTask;
    }

    @Override
    public final void run() {
        License.e(this.a.a).onFinishApp(4003);
        License.f(this.a.a).report(6);
    }
}
