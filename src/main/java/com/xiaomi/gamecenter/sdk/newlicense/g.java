package com.xiaomi.gamecenter.sdk.newlicense;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.xiaomi.gamecenter.a.d;

/**
 * Binding callbacks for the license service; a new connection starts a check at once.
 */
public final class g implements ServiceConnection {
    public License a;

    public g(License license) {
        this.a = license;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        License.a(this.a, com.xiaomi.gamecenter.a.e.a(iBinder));
        License.d(this.a);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Clears the interface so the next task binds again, and allows a new check to start.
        License.a(this.a, (d) null);
        License.b(this.a, false);
    }
}
