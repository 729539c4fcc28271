/*
 * Static helpers that query the device and the installed game center app. Several of them read
 * Android system properties through getSystemProperty, which reaches the hidden SystemProperties
 * class by reflection and turns any failure into an empty string, so getDeviceInfo and
 * isBlackShark never get an exception from it. The package checks ask PackageManager about
 * hard-coded package names and return false when the package is missing. Two public static fields
 * hold shared mutable state: lastCallTime, which each isRapidRepeat call overwrites, and
 * threadPool, which is created on the first getThreadPool call and reused after that.
 */
package com.xiaomi.gamecenter.sdk.newlicense.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.newlicense.c.LicenseHelper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class DeviceUtils {

    /**
     * SystemProperties is not part of the public SDK, so get(String) is looked up and invoked by
     * reflection; a missing class, a missing method or an invocation error returns an empty string
     * instead of null.
     */
    public static String getSystemProperty(String propName) {
        String value;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class);
            value = (String) method.invoke(null, propName);
        } catch (Exception e) {
            e.printStackTrace();
            value = "";
        }
        return value;
    }

    /**
     * Holds the time in milliseconds of the latest isRapidRepeat call. It starts at 0, so on any
     * real clock the first call returns false.
     */
    public static long lastCallTime = 0;

    /**
     * Returns true when this call comes less than 500 ms after the previous one, and records the
     * current time in either case. Example: calls at 10,000 and 10,300 ms differ by 300, so the
     * second returns true; a third call at 10,900 is compared with 10,300 and returns false.
     * Because a repeat call also stores its time, calls spaced 400 ms apart keep returning true.
     */
    public static boolean isRapidRepeat() {
        long cur = System.currentTimeMillis();
        boolean same = cur - lastCallTime < 500;
        lastCallTime = cur;
        return same;
    }

    public static boolean isGameCenterInstalled(Context context) {
        try {
            // A missing package throws NameNotFoundException, and that is reported as false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.xiaomi.gamecenter", 0);
            if (packageInfo == null) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static boolean openMarketDetail(Context context, String pkgName) {
        // Builds a market details intent for pkgName and restricts it to one hard-coded store
        // package. If no activity resolves it, the method returns false before trying to launch.
        Uri uri = Uri.parse("market://details?id=" + pkgName);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.setPackage("com.xiaomi.market");
        // NEW_TASK is required because context may be a non-Activity context, such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        // startActivity can still throw after the resolve check has passed, so the failure is
        // returned as false rather than thrown to the caller.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 捕获activity not found for Intent问题
            return false;
        }
        return true;
    }

    public static String getDeviceInfo() {
        // Joins six fields with '|' in a fixed order: manufacturer, model, release, display id,
        // SDK level and device. A property that fails to read becomes an empty field between its
        // separators, so every field keeps its position.
        StringBuffer sb = new StringBuffer();
        sb.append(getSystemProperty("ro.product.manufacturer")); //制造商
        sb.append("|");
        sb.append(Build.MODEL); //机型型号
        sb.append("|");
        sb.append(getSystemProperty("ro.build.version.release")); // Android系统版本号 如：5.1.1
        sb.append("|");
        sb.append(getSystemProperty("ro.build.display.id")); // 手机厂商版本构建号 如：MIUI-8.6.30
        sb.append("|");
        sb.append(getSystemProperty("ro.build.version.sdk")); // Android系统sdk版本号 如：22
        sb.append("|");
        sb.append(getSystemProperty("ro.product.device")); // 设备 如：MDE5（mido）
        return sb.toString();
    }

    public static boolean isGameCenterSignatureValid(Context context) {
        // Computes the MD5 of the first signing certificate of the game center package and
        // compares it with one fixed lowercase hex digest. Any failure, including a missing
        // package, returns false.
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo("com.xiaomi.gamecenter", PackageManager.GET_SIGNATURES);
            if (null != pkgInfo) {
                Signature sign = pkgInfo.signatures[0];
                MessageDigest m = MessageDigest.getInstance("MD5");
                m.update(sign.toByteArray());
                byte byteData[] = m.digest();

                StringBuilder hexString = new StringBuilder("");
                for (byte r : byteData) {
                    // Adding 256 gives every byte value three hex digits, and substring(1) drops
                    // the leading 1, which leaves exactly two digits with any leading zero kept.
                    // Example: byte 0x0a becomes 10 + 256 = 266, which is "10a", and then "0a".
                    String appendStr = Integer.toString((r & 0xff) + 256, 16).substring(1);
                    hexString.append(appendStr);
                }
                // Integer.toString with radix 16 produces lowercase digits, which matches the
                // case-sensitive equals against the lowercase constant.
                return !TextUtils.isEmpty(hexString.toString()) && hexString.toString().equals("701478a1e3b4b7e3978ea69469410f13");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shared executor created by getThreadPool on first use. It is public, so callers can read it
     * directly.
     */
    public static ExecutorService threadPool;

    /**
     * Creates the pool on the first call and returns the same instance on later calls. The core
     * size is the processor count plus 1 and the maximum is double that; for example, 8 processors
     * give 9 core threads and a maximum of 18. Tasks wait in an unbounded LinkedBlockingQueue.
     * Threads above the core count time out after 1 second idle.
     */
    public static ExecutorService getThreadPool() {
        if (threadPool == null) {
            int corePoolSize = Runtime.getRuntime().availableProcessors() + 1;
            int maximumPoolSize = corePoolSize << 1;
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
            threadPool = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 1, TimeUnit.SECONDS, queue);
        }
        return threadPool;
    }

    public static boolean isPaidDownloadEnabled(Context context) {
        try {
            // Returns true only if the game center manifest meta-data has the key
            // GAMECENTER_PAYMENT with exactly the value GAME_PAID_DOWNLOAD. A missing app, missing
            // meta-data or any other value gives false.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.xiaomi.gamecenter", PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                String enabled = applicationInfo.metaData.getString("GAMECENTER_PAYMENT");
                if (!TextUtils.isEmpty(enabled) && enabled.equals("GAME_PAID_DOWNLOAD")) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    // 获取渠道
    public static String getChannelId(Context context) {
        // Tries three sources in order, and uses each one only if the earlier ones gave null or an
        // empty string. First is a reflective call to ChannelUtil.readChannelId(Context), then the
        // "cid" field of the JSON asset meng.sdk.dat, and last a fixed default. The result is
        // never null or empty.
        String cid = null;
        try {
            // Throwable is caught so that both a missing class and linkage errors fall through to
            // the asset lookup. A result that is not a String is ignored.
            Class<?> cla = Class.forName("com.xiaomi.gamecenter.channel.v1reader.ChannelUtil");
            Method method = cla.getMethod("readChannelId", Context.class);
            method.setAccessible(true);
            Object result = method.invoke(null, context);
            if (result instanceof String) {
                cid = (String) result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(cid)) {
            InputStream is = null;
            try {
                is = context.getAssets().open("meng.sdk.dat");
                // The buffer is sized from available() and filled by a single read. The bytes are
                // decoded as UTF-8 and parsed as JSON. getString throws when "cid" is absent, the
                // empty catch absorbs that, and cid stays empty.
                int length = is.available();
                byte[] data = new byte[length];
                is.read(data);
                String result = new String(data, "utf-8");
                JSONObject jsonObject = new JSONObject(result);
                cid = jsonObject.getString("cid");
            } catch (Throwable e) {

            } finally {
                // Closes the asset stream whether or not parsing succeeded.
                if (null != is) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (TextUtils.isEmpty(cid)) {
            // This default is used only when both the reflective and the asset lookup gave
            // nothing.
            cid = "meng_100_1_android";
        }

        return cid;
    }

    public static boolean isBlackShark() {
        // Uses an exact, case-sensitive match on the manufacturer property; a failed read gives an
        // empty string, which does not match.
        return TextUtils.equals("blackshark", getSystemProperty("ro.product.manufacturer"));
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context returns false. Any other exception, for example a SecurityException when
        // the network-state permission is missing, is logged and gives false.
        if (context == null) {
            return false;
        }
        try {
            Context ctx = context.getApplicationContext();
            ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A connecting network also counts as available, so this can return true before the
            // link carries traffic.
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            LicenseHelper.log(e.getMessage());
        }
        return false;
    }

    public static boolean isSecondUserSpace(Context mContext) {
        // Reads the user id through the hidden Context.getUserId method by reflection and returns
        // true only for id 999. A result that is not an Integer counts as 0, and any reflective
        // failure returns false.
        try {
            Class<?> cla = Class.forName("android.content.Context");
            Method method = cla.getMethod("getUserId");
            method.setAccessible(true);
            Object result = method.invoke(mContext);
            int userId = result instanceof Integer ? (Integer) result : 0;
            if (userId == 999) {
                LicenseHelper.log("UserId: " + userId);
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    // true 系统预装的
    // false 用户安装的
    public static boolean isMiCloudSystemApp(Context context){
        PackageManager packageManager = context.getPackageManager();
        try {
            // Only NameNotFoundException is caught, and a missing package falls through to false.
            PackageInfo config = packageManager.getPackageInfo("com.miui.cloudservice", PackageManager.GET_CONFIGURATIONS);
            ApplicationInfo appInfo = config.applicationInfo;
            // The system flag in the package's ApplicationInfo decides the result.
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        return false;
    }

}
