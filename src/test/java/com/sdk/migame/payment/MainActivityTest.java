/*
 * Asserts the launcher's start-up flow under Robolectric. Each test builds a fresh MainActivity
 * with setup() and checks what it left in the shadow records of dialogs, toasts and started
 * activities, in shared preferences, and in the killed-process record. Later stages such as login
 * and the license check are reached by clicking dialog buttons or by calling the public listener
 * and handler objects directly.
 */
package com.sdk.migame.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.xiaomi.gamecenter.sdk.newlicense.b.LicenseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void firstLaunchShowsThePrivacyDialogWithItsWebView() {
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The newest alert dialog must be the privacy prompt and must not be cancelable, so back
        // or an outside touch cannot dismiss it without a choice.
        assertEquals("重要提示", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        WebView webView = dialog.findViewById(dialog.getContext().getResources()
                .getIdentifier("WebView_1", "id", dialog.getContext().getPackageName()));
        assertEquals("https://privacy.example/Privacy/Web/privacy_cn.htm", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // True means the client handled the link itself, and the next check shows it loaded the
        // link in the same WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://privacy.example/next"));
        assertEquals("https://privacy.example/next", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void refusingClosesTheDialogAndKillsTheProcess() {
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the work the click posted to the main looper before the dismissal and the kill are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void agreeingStoresConsentLogsInAndChecksTheLicense() {
        MainActivity activity = launch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // File and key share one name, and a missing value reads as false, so this fails unless
        // agreement was stored.
        assertTrue(activity.getSharedPreferences("userAgreementResult", 0).getBoolean("userAgreementResult", false));
        // The toast that code -18006 produces, per the failure test below, must be absent after
        // agreeing.
        assertFalse(ShadowToast.showedToast("正在执行，请不要重复操作"));
        assertNotNull(MainActivity.account);
        // The expected text joins the static account's uid, session id and name with newlines, so
        // any change to that format must be mirrored here.
        assertTrue(ShadowToast.showedToast("登录成功\nuid:" + MainActivity.account.getUid() + "\nsessionId:"
                + MainActivity.account.getSessionId() + "\nnikeName:" + MainActivity.account.getNikename()));
        // The game center is absent here, so the check ends at its install dialog.
        Dialog licenseDialog = ShadowDialog.getLatestDialog();
        // dialogType 0 is not one of the types ResultCodeRunnable asks for, which are 1, 2, 3 and
        // 5.
        assertTrue(licenseDialog instanceof LicenseDialog);
        assertEquals(0, ((LicenseDialog) licenseDialog).dialogType);

        // The next launch skips the privacy dialog and logs in at once.
        ShadowAlertDialog.reset();
        // The reset cleared the dialog record but not shared preferences, so the stored consent
        // carries into this second launch.
        MainActivity second = launch();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof LicenseDialog);
        assertNotNull(second.license);
    }

    @Test
    public void loginFailuresOnlyShowTheirToast() {
        MainActivity activity = launch();
        String[] texts = {"正在执行，请不要重复操作", "取消登录", "登陆失败"};
        int[] codes = {-18006, -12, -102};
        for (int i = 0; i < codes.length; i++) {
            // Codes and texts are paired by index; each failure passes a null account.
            activity.loginListener.finishLoginProcess(codes[i], null);
            assertEquals(texts[i], ShadowToast.getTextOfLatestToast());
        }
        // An unlisted code such as 7 adds no toast, so the count stays at 3 and license stays
        // null.
        activity.loginListener.finishLoginProcess(7, null);
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(activity.license);
    }

    @Test
    public void licenseResultsCloseTheLauncherOrOpenTheGame() {
        MainActivity activity = launch();
        new app.sdk.callbacks.LicenseHandler(activity).onLicensed();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(activity.isFinishing());
        new app.sdk.callbacks.LicenseHandler(activity).onFinishApp(4002);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backRunsThePlatformExitFlowWhichKillsOn10001() {
        MainActivity activity = launch();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Clears the kill record so the 10002 call is judged alone; that code must not kill the
        // process.
        ShadowProcess.clearKilledProcesses();
        new app.sdk.callbacks.ExitHandler(activity).onExit(10002);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }
}
