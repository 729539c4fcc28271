package com.xiaomi.gamecenter.sdk.newlicense;

/**
 * Success path: tells the callback the app is licensed, then reports event 7.
 */
public final class d_2 implements Runnable {
    public c_2 a;

    public d_2(c_2 resultCallback) {
        this.a = resultCallback;
    }

    @Override
    public final void run() {
        License.e(this.a.a.a).onLicensed();
        License.f(this.a.a.a).report(7);
    }
}
