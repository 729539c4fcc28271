/*
 * Exercises DeviceUtils and LicenseHelper against Robolectric's package manager, connectivity
 * service, system properties and started-activity queue. Tests install fake packages with
 * install() or override system state, then assert what the helpers read. The report test reuses
 * LicenseTest.requests. Reading that static field initializes LicenseTest, whose static block
 * intercepts HTTPS, so no report leaves the JVM.
 */
package com.xiaomi.gamecenter.sdk.newlicense.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;

import com.xiaomi.gamecenter.channel.v1reader.ChannelUtil;
import com.xiaomi.gamecenter.sdk.newlicense.c.LicenseHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.net.URLDecoder;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // ChannelUtil.channelId is static, so it is cleared to keep a reader value from leaking
        // into later tests. With it null, the id comes from the asset, as in the report test's
        // CID.
        ChannelUtil.channelId = null;
    }

    /**
     * Every package gets the same signature, and the game center signature check rejects it.
     */
    ApplicationInfo install(String packageName, Bundle metaData, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[]{new Signature("0a0b")};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.metaData = metaData;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
        return info.applicationInfo;
    }

    @Test
    public void theChannelIdComesFromTheReaderThenTheAssetThenTheDefault() {
        ChannelUtil.channelId = "meng_reader_3_android";
        assertEquals("meng_reader_3_android", DeviceUtils.getChannelId(app));
        // An empty reader value counts as missing, so the value from the app's assets wins.
        ChannelUtil.channelId = "";
        assertEquals("meng_asset_7_android", DeviceUtils.getChannelId(app));
        // If reading assets throws, the exception is swallowed and the built-in default is
        // returned instead.
        Context noAsset = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                throw new IllegalStateException("no assets");
            }
        };
        assertEquals("meng_100_1_android", DeviceUtils.getChannelId(noAsset));
    }

    @Test
    public void theGameCenterChecksReadItsPackage() {
        assertFalse(DeviceUtils.isGameCenterInstalled(app));
        assertFalse(DeviceUtils.isPaidDownloadEnabled(app));
        Bundle paid = new Bundle();
        paid.putString("GAMECENTER_PAYMENT", "GAME_PAID_DOWNLOAD");
        install("com.xiaomi.gamecenter", paid, 0);
        assertTrue(DeviceUtils.isGameCenterInstalled(app));
        assertFalse(DeviceUtils.isGameCenterSignatureValid(app));
        assertTrue(DeviceUtils.isPaidDownloadEnabled(app));
        // The installed package shares this Bundle, so changing it afterwards changes what
        // isPaidDownloadEnabled reads. Any payment value other than the paid-download one gives
        // false.
        paid.putString("GAMECENTER_PAYMENT", "FREE");
        assertFalse(DeviceUtils.isPaidDownloadEnabled(app));

        assertFalse(DeviceUtils.isMiCloudSystemApp(app));
        install("com.miui.cloudservice", null, 0);
        // Having the package installed is not enough; only with FLAG_SYSTEM set does
        // isMiCloudSystemApp return true.
        assertFalse(DeviceUtils.isMiCloudSystemApp(app));
        install("com.miui.cloudservice", null, ApplicationInfo.FLAG_SYSTEM);
        assertTrue(DeviceUtils.isMiCloudSystemApp(app));
    }

    @Test
    public void deviceStateChecks() {
        // Robolectric starts with an active network. Removing it, or passing a null context, gives
        // false.
        assertTrue(DeviceUtils.isNetworkAvailable(app));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(DeviceUtils.isNetworkAvailable(app));
        assertFalse(DeviceUtils.isNetworkAvailable(null));

        assertFalse(DeviceUtils.isSecondUserSpace(app));
        assertTrue(DeviceUtils.isSecondUserSpace(new ContextWrapper(app) {
            @Override
            public int getUserId() {
                return 999;
            }
        }));

        assertFalse(DeviceUtils.isBlackShark());
        ShadowSystemProperties.override("ro.product.manufacturer", "blackshark");
        assertTrue(DeviceUtils.isBlackShark());
        // The device info string has six fields separated by |, with the manufacturer first. The
        // -1 limit keeps empty trailing fields, so the count stays at six.
        assertEquals("blackshark", DeviceUtils.getDeviceInfo().split("\\|", -1)[0]);
        assertEquals(6, DeviceUtils.getDeviceInfo().split("\\|", -1).length);

        // The same pool is returned every time. On 8 processors, for example, it has 9 core
        // threads and at most 18.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) DeviceUtils.getThreadPool();
        assertTrue(pool == DeviceUtils.getThreadPool());
        assertEquals(Runtime.getRuntime().availableProcessors() + 1, pool.getCorePoolSize());
        assertEquals(2 * pool.getCorePoolSize(), pool.getMaximumPoolSize());
    }

    @Test
    public void theMarketPageOpensOnlyWhereTheMarketResolvesIt() {
        // No activity resolves the market intent yet, so openMarketDetail starts nothing and
        // returns false.
        assertFalse(DeviceUtils.openMarketDetail(app, "com.xiaomi.gamecenter"));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.xiaomi.gamecenter"))
                .setPackage("com.xiaomi.market");
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.xiaomi.market";
        market.activityInfo.name = "DetailActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, market);
        // Once the intent aimed at com.xiaomi.market resolves, the detail URI is started and the
        // method returns true.
        assertTrue(DeviceUtils.openMarketDetail(app, "com.xiaomi.gamecenter"));
        assertEquals("market://details?id=com.xiaomi.gamecenter", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void theReportIsOneGetWithItsQueryAndSkipsTheGameCenter() throws Exception {
        java.util.List<String> requests = com.xiaomi.gamecenter.sdk.newlicense.LicenseTest.requests;
        requests.clear();
        LicenseHelper helper = new LicenseHelper(app);
        helper.report(8);
        // A helper whose package name is the game center's own sends no report, so only one
        // request is expected.
        new LicenseHelper(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.xiaomi.gamecenter";
            }
        }).report(8);
        helper.executor.shutdown();
        helper.executor.awaitTermination(5, TimeUnit.SECONDS);
        assertEquals(1, requests.size());
        // The query is percent-encoded, including the JSON that carries packageName, so it is
        // decoded before being searched.
        String url = URLDecoder.decode(requests.get(0), "UTF-8");
        assertTrue(url.startsWith("https://data.games.example/1px.gif?"));
        for (String part : new String[]{"ac=xmsdk", "type=gamecenterlicense", "num=8", "jarver=5", "CID=meng_asset_7_android",
                "ver=SDK_GAME_CENTER_LICENSE_1.0.0", "\"packageName\":\"" + app.getPackageName() + "\""}) {
            assertTrue(part, url.contains(part));
        }
        assertFalse(url.contains("imei="));
    }
}
