/*
 * Receives the platform's binding callbacks for License. On connect,
 * LicenseInterfaceStub.asInterface turns the binder into an interface (a proxy when the service
 * runs in another process) and a check starts at once; on disconnect, the state is reset.
 */
package com.xiaomi.gamecenter.sdk.newlicense;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.xiaomi.gamecenter.a.ILicenseInterface;
import com.xiaomi.gamecenter.a.LicenseInterfaceStub;

/**
 * Binding callbacks for the license service; a new connection starts a check at once.
 */
public final class LicenseServiceConnection implements ServiceConnection {
    public License a;

    public LicenseServiceConnection(License license) {
        this.a = license;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        License.a(this.a, LicenseInterfaceStub.asInterface(iBinder));
        // Runs after the interface has been handed over, so the check it starts can use it.
        License.d(this.a);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Clears the interface so the next task binds again, and allows a new check to start.
        License.a(this.a, (ILicenseInterface) null);
        License.b(this.a, false);
    }
}
