/*
 * Runs as a background task with two branches. When License.a(license) is null it makes a first
 * attempt with License.a(license, false); if that returns false, it opens an activity of the
 * service package, pauses, and tries once more with true. Otherwise it calls License.d only while
 * License.c is false. Thread.sleep blocks whichever thread runs this, so run() must not execute on
 * the UI thread.
 */
package com.xiaomi.gamecenter.sdk.newlicense;

import android.content.ComponentName;
import android.content.Intent;

/**
 * Background task that binds the service, or starts a check when a binding already exists.
 */
public final class BindServiceRunnable implements Runnable {
    public License a;

    public BindServiceRunnable(License license) {
        this.a = license;
    }

    @Override
    public final void run() {
        if (License.a(this.a) == null) {
            // The first attempt does not quit the app; a failure falls through to opening the game
            // center.
            if (!License.a(this.a, false)) {
                // Open the game center app so that its service can be bound, then retry once
                Intent intent = new Intent();
                ComponentName componentName = new ComponentName(License.SERVICE_PACKAGE_NAME, "com.xiaomi.gamecenter.EmptyActivityForPaySdk");
                try {
                    intent.setComponent(componentName);
                    License.b(this.a).startActivity(intent);
                    // The pause gives the game center time to start before the second bind.
                    Thread.sleep(500);
                } catch (Exception e) {
                    // Any exception lands here, including a component that cannot be started and
                    // an interrupted sleep, and each triggers the fallback launch.
                    e.printStackTrace();
                    // Falls back to the main tab activity when the first one cannot be started.
                    componentName = new ComponentName(License.SERVICE_PACKAGE_NAME, "com.xiaomi.gamecenter.ui.MainTabActivity");
                    try {
                        intent.setComponent(componentName);
                        License.b(this.a).startActivity(intent);
                        Thread.sleep(500);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // The second attempt ends the app on failure; its result is not used further.
                License.a(this.a, true);
            }
        } else if (!License.c(this.a)) {
            License.d(this.a);
        }
    }
}
