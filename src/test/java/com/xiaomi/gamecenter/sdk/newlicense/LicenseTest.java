/*
 * Runs License through each way its check can end, under Robolectric: a missing or wrongly signed
 * game center, the gates that end the app, each answer from the bound service, a failed bind, a
 * remote exception, and the binder proxies that carry the call. Each test builds a License on a
 * fresh activity with the test's Result and checks three things: the LicenseDialog type shown, the
 * codes passed to onFinishApp, and the report numbers sent. Reports go out as HTTPS GETs that the
 * static initializer redirects into the shared requests list. setUp empties that list, and
 * reports() drains a License's executor before reading it. Dialogs, toasts and callbacks posted to
 * the main looper only run when idle() is called.
 */
package com.xiaomi.gamecenter.sdk.newlicense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.RemoteException;

import com.xiaomi.gamecenter.a.ILicenseCallback;
import com.xiaomi.gamecenter.a.ILicenseInterface;
import com.xiaomi.gamecenter.a.LicenseInterfaceProxy;
import com.xiaomi.gamecenter.a.LicenseInterfaceStub;
import com.xiaomi.gamecenter.ipc.LicenseCallbackStub;
import com.xiaomi.gamecenter.payment.service.PaymentCheckBinder;
import com.xiaomi.gamecenter.sdk.newlicense.b.LicenseDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class LicenseTest {
    /** Every report GET made in this JVM, caught before it leaves the machine. */
    public static final List<String> requests = new CopyOnWriteArrayList<>();

    static {
        try {
            // For any protocol other than https the factory returns null, so URL falls back to its
            // built-in handler. Only https URLs get the fake connection.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) {
                    // connect and disconnect do nothing, so no socket is ever opened. A URL is
                    // recorded only when getResponseCode is called, so a request that never reads
                    // its status never shows up in requests.
                    return new HttpURLConnection(url) {
                        @Override
                        public int getResponseCode() {
                            requests.add(url.toString());
                            return 200;
                        }

                        @Override
                        public void connect() {
                        }

                        @Override
                        public void disconnect() {
                        }

                        @Override
                        public boolean usingProxy() {
                            return false;
                        }
                    };
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier sandbox of this JVM; it records into that sandbox's list
        }
    }

    /**
     * Keeps every onFinishApp code in call order, so tests can check both which codes arrived and
     * how many. onLicensed only sets the flag.
     */
    static class Result implements LicenseCallBack {
        final List<Integer> codes = new ArrayList<>();
        boolean licensed;

        @Override
        public void onFinishApp(int code) {
            codes.add(code);
        }

        @Override
        public void onLicensed() {
            licensed = true;
        }
    }

    /** Its second user space is 999, as a dual-opened game's is. */
    public static class DualActivity extends Activity {
        /**
         * Only the application context reports user 999; the activity itself keeps its normal user
         * id.
         */
        @Override
        public Context getApplicationContext() {
            return new ContextWrapper(super.getApplicationContext()) {
                @Override
                public int getUserId() {
                    return 999;
                }
            };
        }
    }

    Activity activity;
    /**
     * JUnit builds a new test instance per method, so every test starts with empty codes and
     * licensed false.
     */
    Result result = new Result();

    @Before
    public void setUp() {
        // requests is static and shared by every test in this JVM, so without this an earlier
        // test's reports would show up in this one.
        requests.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void idle() {
        // Runs the tasks posted to the main looper so far, for example dialogs, toasts and
        // onFinishApp calls. Assertions made before this see none of them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The report numbers sent so far, once the helper's queue is drained. */
    static List<Integer> reports(License license) throws InterruptedException {
        // After shutdown the executor accepts no new tasks, so call this only once the License is
        // done reporting. The wait is capped at five seconds.
        license.helper.executor.shutdown();
        license.helper.executor.awaitTermination(5, TimeUnit.SECONDS);
        List<Integer> nums = new ArrayList<>();
        for (String url : requests) {
            // Takes the first num parameter that follows ? or &; for example,
            // "...?ac=xmsdk&num=8&jarver=5" gives 8. URLs without one are skipped. Every URL since
            // the last clear is read, including other Licenses' reports.
            Matcher m = Pattern.compile("[?&]num=(\\d+)").matcher(url);
            if (m.find()) {
                nums.add(Integer.parseInt(m.group(1)));
            }
        }
        return nums;
    }

    static void installGameCenter(Context context) {
        // The package is installed under the service's name with a signature the check rejects,
        // which is how the signature gate is reached.
        PackageInfo info = new PackageInfo();
        info.packageName = License.SERVICE_PACKAGE_NAME;
        info.signatures = new Signature[]{new Signature("0102030405")};
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void withTheGameCenterAbsentTheCheckShowsTheInstallDialog() throws Exception {
        // Nothing is installed under the service's package, so the check ends at dialog type 0 and
        // sends reports 1 and 2. onFinishApp is never called.
        License license = new License(activity, false, true, result);
        license.checkLicense();
        LicenseDialog dialog = (LicenseDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, dialog.dialogType);
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList(1, 2), reports(license));
        assertTrue(result.codes.isEmpty());
    }

    @Test
    public void gatesStopTheCheckInOrder() throws Exception {
        // With false as the third argument, the check shows an error alert. The 5002 only arrives
        // after its positive button is clicked and the looper has run.
        License noConsent = new License(activity, false, false, result);
        noConsent.checkLicense();
        idle();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SDK接入错误", shadowOf(error).getTitle().toString());
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList(5002), result.codes);

        // The application context's user id is 999 here. The toast and code 5000 are checked
        // without idle(), so they happen during checkLicense itself.
        Activity dual = Robolectric.buildActivity(DualActivity.class).setup().get();
        License dualLicense = new License(dual, false, true, result);
        dualLicense.checkLicense();
        assertEquals("本游戏暂不支持双开~", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(5002, 5000), result.codes);

        // noConsent's queue is drained first, so its report 1 is already in requests when
        // dualLicense's queue is read. That is why the list holds 1 twice.
        reports(noConsent);
        assertEquals(Arrays.asList(1, 1), reports(dualLicense));
        // Cleared so that the signature case is checked only against its own reports, 1 then 3.
        requests.clear();

        // Installed, but not signed by the game center's key.
        installGameCenter(activity);
        License license = new License(activity, false, true, result);
        license.checkLicense();
        assertEquals(0, ((LicenseDialog) ShadowDialog.getLatestDialog()).dialogType);
        assertEquals(Arrays.asList(1, 3), reports(license));
    }

    @Test
    public void theServiceStandInRefusesAndThePurchaseDialogEndsWith1000() throws Exception {
        // Makes bindService for this action and package connect to a real PaymentCheckBinder, so
        // the runnable obtains a working interface.
        Intent intent = new Intent(PaymentCheckBinder.ACTION).setPackage(License.SERVICE_PACKAGE_NAME);
        shadowOf((Application) RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(License.SERVICE_PACKAGE_NAME, "LicenseService"), new PaymentCheckBinder());
        License license = new License(activity, false, true, result);
        // Behind the gates: the executor task that checkLicense submits once they pass.
        new BindServiceRunnable(license).run();
        // Delivers the service connection on the main looper; licenseInterface is only checked
        // after this.
        idle();
        assertTrue(license.licenseInterface instanceof LicenseInterfaceProxy);
        // The handler has its own looper. Running it performs the remote check, and the second
        // main idle then shows the dialog it posts.
        shadowOf(license.handler.getLooper()).idle();
        idle();

        LicenseDialog dialog = (LicenseDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, dialog.dialogType);
        // Resets the click debounce so that this click is not dropped as a repeat of an earlier
        // one.
        com.xiaomi.gamecenter.sdk.newlicense.util.DeviceUtils.lastCallTime = 0;
        new com.xiaomi.gamecenter.sdk.newlicense.b.PrimaryClickListener(dialog).onClick(null);
        assertEquals("migamecenter://game_info_act?pkgname=" + activity.getPackageName() + "&purchase=true",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // The purchase button both opens the purchase link and ends the app with 1000, and
        // onLicensed is never called.
        assertEquals(Arrays.asList(1000), result.codes);
        assertEquals(Arrays.asList(1, 8), reports(license));
        assertFalse(result.licensed);
    }

    @Test
    public void eachServiceAnswerMapsToItsDialogOrCode() throws Exception {
        License license = new License(activity, false, true, result);
        // The callback is driven directly, without checkLicense or a bind. The report list below
        // still begins with 1.
        LicenseResultCallback callback = new LicenseResultCallback(new RemoteCheckRunnable(license));
        // Each result code is paired with the dialog type it should show: -3 gives type 3, -2 type
        // 1, -1 type 2, and 5810 type 5. Each new dialog replaces license.dialog.
        int[] codes = {-3, -2, -1, 5810};
        int[] types = {3, 1, 2, 5};
        for (int i = 0; i < codes.length; i++) {
            callback.onResult(codes[i]);
            idle();
            assertEquals(types[i], license.dialog.dialogType);
            assertTrue(license.dialog.isShowing());
        }
        LicenseDialog last = license.dialog;
        // An unlisted code keeps the current dialog and ends nothing.
        callback.onResult(12345);
        idle();
        assertTrue(last == license.dialog && result.codes.isEmpty());

        // -4 shows a toast instead of a dialog and ends the app with 4003.
        callback.onResult(-4);
        idle();
        assertEquals("安全验证出错，请重启游戏重新验证", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(4003), result.codes);

        callback.onLicensed();
        idle();
        assertTrue(result.licensed);
        // The six numbers after the leading 1 come from the seven callback calls above, in the
        // order those calls were made.
        assertEquals(Arrays.asList(1, 10, 8, 9, 11, 11, 7), reports(license));
    }

    @Test
    public void aFailedBindOpensTheGameCenterRetriesOnceThenEndsWith4000() throws Exception {
        // Makes the bind to this action fail, so the runnable takes its failure path.
        shadowOf((Application) RuntimeEnvironment.getApplication()).declareActionUnbindable(PaymentCheckBinder.ACTION);
        License license = new License(activity, false, true, result);
        // Runs the bind on the SDK thread pool and waits up to five seconds for it to finish. The
        // game center activity has already been started by then, but onFinishApp has not yet been
        // called.
        com.xiaomi.gamecenter.sdk.newlicense.util.DeviceUtils.getThreadPool().submit(new BindServiceRunnable(license)).get(5, TimeUnit.SECONDS);
        assertEquals("com.xiaomi.gamecenter.EmptyActivityForPaySdk",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.codes.isEmpty());
        // The toast and code 4000 are posted to the main looper, so they only appear after this
        // idle.
        idle();
        assertEquals("未连接到游戏中心服务，请重启游戏重新验证", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(4000), result.codes);
        assertEquals(Arrays.asList(1, 5), reports(license));
    }

    @Test
    public void aRemoteExceptionEndsWith4003() throws Exception {
        License license = new License(activity, false, true, result);
        // asInterface returns a local binder as itself, so the RemoteException is thrown straight
        // into RemoteCheckRunnable with no proxy in between.
        license.licenseInterface = LicenseInterfaceStub.asInterface(new PaymentCheckBinder() {
            @Override
            public int checkLicense(String channelId, ILicenseCallback callback) throws RemoteException {
                throw new RemoteException("gone");
            }
        });
        new RemoteCheckRunnable(license).run();
        idle();
        assertEquals(Arrays.asList(4003), result.codes);
        // A failed call clears the stored interface, so a later check has to bind again.
        assertNull(license.licenseInterface);
        assertEquals(Arrays.asList(1, 6), reports(license));
    }

    @Test
    public void theProxiesCarryTheCallAndTheResultAcrossABinder() throws Exception {
        // A null binder gives a null interface rather than a proxy.
        assertNull(LicenseInterfaceStub.asInterface(null));
        LicenseInterfaceStub local = new LicenseInterfaceStub() {
            @Override
            public int checkLicense(String channelId, ILicenseCallback licenseCallback) {
                return 0;
            }
        };
        assertTrue(LicenseInterfaceStub.asInterface(local) == local);

        List<String> heard = new ArrayList<>();
        // Because queryLocalInterface returns null, asInterface wraps the binder in a proxy. The
        // call and the callback therefore go through Parcel transactions, as they would across
        // processes.
        ILicenseInterface remote = LicenseInterfaceStub.asInterface(new LicenseInterfaceStub() {
            @Override
            public android.os.IInterface queryLocalInterface(String descriptor) {
                return null;
            }

            @Override
            public int checkLicense(String channelId, ILicenseCallback licenseCallback) throws RemoteException {
                heard.add(channelId);
                licenseCallback.onLicensed();
                licenseCallback.onResult(-2);
                return 42;
            }
        });
        assertTrue(remote instanceof LicenseInterfaceProxy);
        int answer = remote.checkLicense("meng_9_android", new LicenseCallbackStub() {
            @Override
            public void onLicensed() {
                heard.add("licensed");
            }

            @Override
            public void onResult(int code) {
                heard.add("code " + code);
            }
        });
        assertEquals(42, answer);
        // The channel id arrives intact, and the two callback calls reach the client in the order
        // the service made them.
        assertEquals(Arrays.asList("meng_9_android", "licensed", "code -2"), heard);
    }
}
