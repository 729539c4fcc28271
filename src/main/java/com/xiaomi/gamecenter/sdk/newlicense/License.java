package com.xiaomi.gamecenter.sdk.newlicense;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.Toast;

import com.xiaomi.gamecenter.a.d;

/**
 * Checks the license through the game center service, shows dialogs for failures and reports
 * events through d.
 */
public class License {
    public static final String SERVICE_PACKAGE_NAME = "com.xiaomi.gamecenter";
    public Activity c;
    public LicenseCallBack b;
    /**
     * Set while a check is queued or running, so a second check is not posted.
     */
    public volatile boolean f;
    public Handler e;
    public com.xiaomi.gamecenter.sdk.newlicense.b.LicenseDialog g;
    public d a;
    public com.xiaomi.gamecenter.sdk.newlicense.c.LicenseHelper d;
    public ServiceConnection i = new g(this);
    public boolean h = false;

    /**
     * Starts a background thread for the remote call; destroy() quits it.
     */
    public License(Activity activity, boolean isDebug, boolean showPrivacy, LicenseCallBack licenseCallBack) {
        this.h = showPrivacy;
        this.c = activity;
        this.b = licenseCallBack;
        // The debug flag is static, so it applies to every License instance.
        com.xiaomi.gamecenter.sdk.newlicense.a.LicenseConfig.debugEnabled = isDebug;
        HandlerThread handlerThread = new HandlerThread("background");
        handlerThread.start();
        this.e = new Handler(handlerThread.getLooper());
        this.d = new com.xiaomi.gamecenter.sdk.newlicense.c.LicenseHelper(activity.getApplicationContext());
        this.d.report(1);
    }

    /**
     * Order: consent, dual launch, then four device conditions; the service check is submitted
     * only when all pass.
     */
    public synchronized void checkLicense() {
        if (b == null || d == null || c == null) {
            throw new IllegalStateException("Get License instance error");
        }
        // Without consent, an error dialog is shown on the UI thread and no check runs.
        if (!h){
            c.runOnUiThread(new h(this, c));
            return;
        }
        // A dual-opened instance is stopped with a toast and finish code 5000.
        if (com.xiaomi.gamecenter.sdk.newlicense.util.DeviceUtils.isSecondUserSpace(c.getApplicationContext())) {
            Toast.makeText(this.c, "本游戏暂不支持双开~", Toast.LENGTH_SHORT).show();
            this.b.onFinishApp(5000);
            return;
        }
        if (!com.xiaomi.gamecenter.sdk.newlicense.util.DeviceUtils.isGameCenterInstalled(c.getApplicationContext())) {
            g = a(this.c, 0, this.b);
            b();
            d.report(2);
        } else if (!com.xiaomi.gamecenter.sdk.newlicense.util.DeviceUtils.isGameCenterSignatureValid(c.getApplicationContext())) {
            g = a(this.c, 0, this.b);
            b();
            d.report(3);
        } else if (!com.xiaomi.gamecenter.sdk.newlicense.util.DeviceUtils.isPaidDownloadEnabled(c.getApplicationContext())) {
            g = a(this.c, 0, this.b);
            b();
            d.report(4);
        } else if (!com.xiaomi.gamecenter.sdk.newlicense.util.DeviceUtils.isNetworkAvailable(c.getApplicationContext())) {
            // This branch uses dialog type 3 and reports no event.
            g = a(this.c, 3, this.b);
            b();
        } else {
            // Binding may block, so it runs on an executor instead of the calling thread.
            com.xiaomi.gamecenter.sdk.newlicense.util.DeviceUtils.getThreadPool().submit(new a_2(this));
        }
        return;
    }

    /**
     * Marks the check as running before posting, so a repeated trigger sees f set.
     */
    private synchronized void a() {
        com.xiaomi.gamecenter.sdk.newlicense.c.LicenseHelper.log("checking");
        f = true;
        e.post(new b_2(this));
    }

    /**
     * After the looper quits, this instance cannot post further checks.
     */
    public synchronized void destroy() {
        d();
        e.getLooper().quit();
    }

    /**
     * Unbinding twice throws IllegalArgumentException, which is caught and logged.
     */
    private void d() {
        f = false;
        if (a != null) {
            try {
                this.c.unbindService(i);
            } catch (IllegalArgumentException e) {
                com.xiaomi.gamecenter.sdk.newlicense.c.LicenseHelper.log("Unable to unbind from licensing service (already unbound)");
            }
            a = null;
        }

        if (g != null && g.isShowing()) {
            g.dismiss();
        }
        g = null;
    }

    private synchronized void c() {
        d();
        e.getLooper().quit();
    }
    
    /**
     * Only one dialog exists at a time. Any showing dialog is dismissed before a new one is built,
     * and the caller stores the result in g.
     */
    private com.xiaomi.gamecenter.sdk.newlicense.b.LicenseDialog a(Context context, int i, LicenseCallBack licenseCallBack) {
        if (g != null && g.isShowing()) {
            g.dismiss();
        }
        g = null;
        return new com.xiaomi.gamecenter.sdk.newlicense.b.LicenseDialog(context, i, licenseCallBack);
    }


    // Binds the game center's license service; when shouldQuit is set, a failed bind ends the app
    public static boolean a(License o, boolean shouldQuit) {
        Intent intent = new Intent();
        intent.setAction("com.xiaomi.gamecenter.payment.service.payment_check");
        intent.setPackage(SERVICE_PACKAGE_NAME);
        Activity activity = o.c;
        if (activity != null) {
            // False means the service could not be found or bound; BIND_AUTO_CREATE starts it when
            // needed.
            if (activity.bindService(intent, o.i, Context.BIND_AUTO_CREATE)) {
                return true;
            }
            // Without shouldQuit, a failed bind only returns false so the caller can retry.
            // This runs on the executor thread, so the toast, finish call and report go to the UI
            // thread.
            if (shouldQuit) {
                o.c();
                o.c.runOnUiThread(() -> {
                    Toast.makeText(o.c, "未连接到游戏中心服务，请重启游戏重新验证", Toast.LENGTH_SHORT).show();
                    o.b.onFinishApp(4000);
                    o.d.report(5);
                });
            }
        }
        return false;
    }


    /**
     * A finishing activity cannot show a dialog, so the show is skipped.
     */
    private void b() {
        if (!c.isFinishing()) {
            g.show();
        }
    }


    /**
     * Static accessors let the helper classes in this package read and set the fields.
     */
    public static LicenseCallBack e(License o) {
        return o.b;
    }

    public static com.xiaomi.gamecenter.sdk.newlicense.c.LicenseHelper f(License o) {
        return o.d;
    }

    public static void d(License o) {
        o.a();
    }

    public static Activity b(License o) {
        return o.c;
    }

    public static d a(License o) {
        return o.a;
    }
    public static boolean c(License o) {
        return o.f;
    }
    /**
     * Always clears f and returns false, whatever b is.
     */
    public static boolean b(License o, boolean b) {
        o.f = false;
        return false;
    }

    public static void h(License o) {
        o.c();
    }

    public static d a(License o, d licenseInterface) {
        o.a = licenseInterface;
        return licenseInterface;
    }

    public static void g(License o) {
        o.b();
    }
    public static com.xiaomi.gamecenter.sdk.newlicense.b.LicenseDialog a(License o, com.xiaomi.gamecenter.sdk.newlicense.b.LicenseDialog dialog) {
        o.g = dialog;
        return dialog;
    }

    public static com.xiaomi.gamecenter.sdk.newlicense.b.LicenseDialog a(License o, Context context, int i, LicenseCallBack licenseCallBack) {
        return o.a(context, i, licenseCallBack);
    }
}
