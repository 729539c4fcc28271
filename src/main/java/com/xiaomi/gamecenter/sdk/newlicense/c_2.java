package com.xiaomi.gamecenter.sdk.newlicense;

import com.xiaomi.gamecenter.ipc.b;

/**
 * Receives results on a binder thread and moves them to the UI thread; results are dropped when no
 * activity is held.
 */
public final class c_2 extends b {
    public final b_2 a;

    public c_2(b_2 checkTask) {
        this.a = checkTask;
    }

    @Override
    public final void a() {
        if (License.b(this.a.a) != null) {
            License.b(this.a.a).runOnUiThread(new d_2(this));
        }
    }

    @Override
    public final void a(int i) {
        if (License.b(this.a.a) != null) {
            License.b(this.a.a).runOnUiThread(new e(this, i));
        }
    }
}
