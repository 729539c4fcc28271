/*
 * Runs a license check for a game against a service in an installed game center app. checkLicense
 * tests consent, a second-user space, and then the game center's presence, signature,
 * paid-download setting and network, in that order. At the first failure it shows a dialog or
 * finishes the app; if every test passes, it submits a BindServiceRunnable to a thread pool, and
 * a(License, boolean) performs the bind. The static one-letter methods expose private state and
 * private methods to other classes. release clears the binding, the dialog and the checking flag,
 * and quit and destroy also stop the background looper.
 */
package com.xiaomi.gamecenter.sdk.newlicense;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.Toast;

import com.xiaomi.gamecenter.a.ILicenseInterface;
import com.xiaomi.gamecenter.sdk.newlicense.a.LicenseConfig;
import com.xiaomi.gamecenter.sdk.newlicense.b.LicenseDialog;
import com.xiaomi.gamecenter.sdk.newlicense.c.LicenseHelper;
import com.xiaomi.gamecenter.sdk.newlicense.util.DeviceUtils;

/**
 * Checks the license through the game center service, shows dialogs for failures and reports
 * events through the helper.
 */
public class License {
    /**
     * The bind intent in a(License, boolean) is restricted to this package.
     */
    public static final String SERVICE_PACKAGE_NAME = "com.xiaomi.gamecenter";
    public Activity activity;
    public LicenseCallBack callBack;
    /**
     * Declared volatile so that reads through c(License) on other threads see updates made under
     * the lock; startCheck sets it, and release and b(License, boolean) clear it.
     */
    public volatile boolean checking;
    /**
     * Posts to a HandlerThread started in the constructor; once destroy or quit ends its looper,
     * later posts do not run.
     */
    public Handler handler;
    /**
     * Holds at most one current dialog; createDialog and release dismiss and clear it.
     */
    public LicenseDialog dialog;
    public ILicenseInterface licenseInterface;
    public LicenseHelper helper;
    /**
     * Built with this instance, and the same object is passed to both bindService and
     * unbindService.
     */
    public ServiceConnection serviceConnection = new LicenseServiceConnection(this);
    public boolean userAgreed = false;

    public License(Activity activity, boolean isDebug, boolean userAgreed, LicenseCallBack licenseCallBack) {
        this.userAgreed = userAgreed;
        this.activity = activity;
        this.callBack = licenseCallBack;
        // The flag is static, so the most recently constructed License sets the debug flag for
        // every instance.
        LicenseConfig.debugEnabled = isDebug;
        // Each instance starts its own background thread, which runs until destroy or quit ends
        // its looper.
        HandlerThread handlerThread = new HandlerThread("background");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        // The application context is used, so the helper does not hold the activity.
        this.helper = new LicenseHelper(activity.getApplicationContext());
        this.helper.report(1);
    }

    public synchronized void checkLicense() {
        // All three fields are needed by the steps below; a null callBack passed to the
        // constructor is caught here.
        if (callBack == null || helper == null || activity == null) {
            throw new IllegalStateException("Get License instance error");
        }
        // Without consent nothing is checked or bound, and the error runnable runs on the UI
        // thread.
        if (!userAgreed){
            activity.runOnUiThread(new ConsentErrorRunnable(this, activity));
            return;
        }
        // A second-user space ends the check with a toast and onFinishApp, without a dialog or a
        // report.
        if (DeviceUtils.isSecondUserSpace(activity.getApplicationContext())) {
            Toast.makeText(this.activity, "本游戏暂不支持双开~", Toast.LENGTH_SHORT).show();
            this.callBack.onFinishApp(5000);
            return;
        }
        // Only the first failing check acts; the first three use dialog type 0 and differ only in
        // the reported code, while a network failure uses type 3 and reports nothing.
        if (!DeviceUtils.isGameCenterInstalled(activity.getApplicationContext())) {
            dialog = createDialog(this.activity, 0, this.callBack);
            showDialog();
            helper.report(2);
        } else if (!DeviceUtils.isGameCenterSignatureValid(activity.getApplicationContext())) {
            dialog = createDialog(this.activity, 0, this.callBack);
            showDialog();
            helper.report(3);
        } else if (!DeviceUtils.isPaidDownloadEnabled(activity.getApplicationContext())) {
            dialog = createDialog(this.activity, 0, this.callBack);
            showDialog();
            helper.report(4);
        } else if (!DeviceUtils.isNetworkAvailable(activity.getApplicationContext())) {
            dialog = createDialog(this.activity, 3, this.callBack);
            showDialog();
        } else {
            // The bind is submitted off the calling thread, and checking is not set at this point.
            DeviceUtils.getThreadPool().submit(new BindServiceRunnable(this));
        }
    }

    /**
     * Marks the check as running before posting, so a repeated trigger sees checking set.
     */
    private synchronized void startCheck() {
        LicenseHelper.log("checking");
        checking = true;
        // The remote check runs on the background HandlerThread, not on the caller's thread.
        handler.post(new RemoteCheckRunnable(this));
    }

    public synchronized void destroy() {
        release();
        handler.getLooper().quit();
    }

    private void release() {
        checking = false;
        // Unbinds only when an interface has been stored, so a bind that never delivered one is
        // not unbound here.
        if (licenseInterface != null) {
            try {
                this.activity.unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                LicenseHelper.log("Unable to unbind from licensing service (already unbound)");
            }
            licenseInterface = null;
        }

        // The dialog is dismissed only if it is showing, but the field is cleared either way.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private synchronized void quit() {
        release();
        handler.getLooper().quit();
    }
    
    /**
     * Only one dialog exists at a time. Any showing dialog is dismissed before a new one is built,
     * and the caller stores the result in dialog.
     */
    private LicenseDialog createDialog(Context context, int dialogType, LicenseCallBack licenseCallBack) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        return new LicenseDialog(context, dialogType, licenseCallBack);
    }


    // Binds the game center's license service; when shouldQuit is set, a failed bind ends the app
    public static boolean a(License o, boolean shouldQuit) {
        // The action together with an explicit package targets only the game center's service.
        Intent intent = new Intent();
        intent.setAction("com.xiaomi.gamecenter.payment.service.payment_check");
        intent.setPackage(SERVICE_PACKAGE_NAME);
        Activity activity = o.activity;
        if (activity != null) {
            // BIND_AUTO_CREATE starts the service if needed; true only means the bind request was
            // accepted, and the interface arrives later through serviceConnection.
            if (activity.bindService(intent, o.serviceConnection, Context.BIND_AUTO_CREATE)) {
                return true;
            }
            // Without shouldQuit, a failed bind only returns false so the caller can retry.
            // This runs on the executor thread, so the toast, finish call and report go to the UI
            // thread.
            if (shouldQuit) {
                // quit runs on the calling thread before the UI work is posted, so state is
                // released and the looper stopped first.
                o.quit();
                o.activity.runOnUiThread(() -> {
                    Toast.makeText(o.activity, "未连接到游戏中心服务，请重启游戏重新验证", Toast.LENGTH_SHORT).show();
                    o.callBack.onFinishApp(4000);
                    o.helper.report(5);
                });
            }
        }
        // This is also reached when activity is null, and in that case nothing quits.
        return false;
    }


    private void showDialog() {
        // A finishing activity skips show(); the dialog stays stored until release or createDialog
        // dismisses and clears it.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }


    /**
     * These static methods take the instance as o and give other classes access to its private
     * fields and methods.
     */
    public static LicenseCallBack e(License o) {
        return o.callBack;
    }

    public static LicenseHelper f(License o) {
        return o.helper;
    }

    public static void d(License o) {
        o.startCheck();
    }

    public static Activity b(License o) {
        return o.activity;
    }

    /**
     * Returns null until a(License, ILicenseInterface) stores a value, and again after release.
     */
    public static ILicenseInterface a(License o) {
        return o.licenseInterface;
    }
    public static boolean c(License o) {
        return o.checking;
    }
    /**
     * Always clears checking and returns false, whatever b is.
     */
    public static boolean b(License o, boolean b) {
        o.checking = false;
        return false;
    }

    public static void h(License o) {
        o.quit();
    }

    /**
     * Returns its argument, so a caller can store the interface and use it in one expression.
     */
    public static ILicenseInterface a(License o, ILicenseInterface licenseInterface) {
        o.licenseInterface = licenseInterface;
        return licenseInterface;
    }

    public static void g(License o) {
        o.showDialog();
    }
    /**
     * Stores the dialog without dismissing a previous one, unlike createDialog.
     */
    public static LicenseDialog a(License o, LicenseDialog dialog) {
        o.dialog = dialog;
        return dialog;
    }

    /**
     * Delegates to createDialog, which dismisses any current dialog but leaves storing the new one
     * to the caller.
     */
    public static LicenseDialog a(License o, Context context, int dialogType, LicenseCallBack licenseCallBack) {
        return o.createDialog(context, dialogType, licenseCallBack);
    }
}
