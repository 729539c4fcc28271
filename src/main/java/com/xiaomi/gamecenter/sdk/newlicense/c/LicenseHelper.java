/*
 * Collects logging, dp conversion and result reporting. Each helper instance holds the context,
 * its channel id and a single-thread executor that sends reports one at a time in the order they
 * were queued.
 */
package com.xiaomi.gamecenter.sdk.newlicense.c;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.xiaomi.gamecenter.sdk.newlicense.a.LicenseConfig;
import com.xiaomi.gamecenter.sdk.newlicense.util.DeviceUtils;

public class LicenseHelper {
    public String cid = "";
    public Context context;
    public ExecutorService executor;

    public LicenseHelper(Context context) {
        this.context = context;
        this.cid = DeviceUtils.getChannelId(context);
        this.executor = Executors.newSingleThreadExecutor();
    }

    public static void log(String msg) {
        if (LicenseConfig.debugEnabled) {
            logError("GAMECENTERLICENSE", msg);
        }
    }

    public static int dpToPx(Context context, float dpValue) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 17 dp at density 2.75 gives
        // 46.75 + 0.5 = 47.25, so 47.
        return (int) ((dpValue * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static void logError(String tag, String msg) {
        if (LicenseConfig.debugEnabled) {
            // The empty-string prefix turns a null message into the text "null" instead of
            // failing.
            Log.e(tag, "" + msg);
        }
    }

    public static String getCid(LicenseHelper helper) {
        return helper.cid;
    }

    /**
     * 上报结果
     */
    public final void report(int num) {
        String packageName = this.context.getPackageName();
        // Nothing is reported when the package name is empty or is one of the two store packages.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.equals(packageName, "com.xiaomi.gamecenter") && !TextUtils.equals(packageName, "com.xiaomi.gamecenter.sdk.service")) {
            this.executor.execute(new ReportTask(this, num, packageName));
        }
    }


}
