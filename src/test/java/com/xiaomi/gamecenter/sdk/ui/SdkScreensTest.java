/*
 * Drives the SDK's screens and listeners directly on Robolectric activities and checks what each
 * one does. The effects checked are activities started, dialogs, toasts, DataCollect log lines and
 * calls to the real-name verification listeners. VerifyID's listener list and
 * MiVerifyResultListener.changeQuickRedirect are static, so tearDown resets both after every test.
 */
package com.xiaomi.gamecenter.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest {
    final List<String> heard = new ArrayList<>();

    @After
    public void tearDown() {
        MiVerifyResultListener.changeQuickRedirect = null;
        VerifyID.clearListeners();
    }

    static <T extends Activity> T screen(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static String lastTracked() {
        // Returns the message of the latest DataCollect log line, or null if there is none. Tests
        // compare it with "trackNum num=..." to see which tracking number was sent.
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("DataCollect");
        return items.isEmpty() ? null : items.get(items.size() - 1).msg;
    }

    OnRealNameVerifyProcessListener listener(String name) {
        // Records the listener's name with the outcome, so the order of calls across listeners can
        // be checked.
        return new OnRealNameVerifyProcessListener() {
            @Override
            public void onSuccess() {
                heard.add(name + " success");
            }

            @Override
            public void onFailure() {
                heard.add(name + " failure");
            }

            @Override
            public void closeProgress() {
            }
        };
    }

    @Test
    public void forceInterceptOpensTheGameOrTellsTheServiceClient() {
        ForceInterceptActivity activity = screen(ForceInterceptActivity.class);
        ForceInterceptListener listener = new ForceInterceptListener(activity);
        // The game's launch intent is started from the application, not the activity, so it is
        // read from the application's queue.
        listener.action("com.example.game");
        Intent open = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("com.example.game", open.getPackage());
        listener.onClose();
        assertEquals("closeForceIntercept", ShadowLog.getLogsForTag("ServiceClient").get(0).msg);
    }

    @Test
    public void theAntiAddictionNoticesLeadToTheVerifyPage() {
        MiPayAntiActivity activity = screen(MiPayAntiActivity.class);
        // The first notice only shows the alert and starts nothing. The second notice is what
        // opens MiVerifyActivity.
        new MiPayAntiFirstClickListener(activity).onClick(null);
        assertEquals("防沉迷提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        new MiPayAntiSecondClickListener(activity).onClick(null);
        assertEquals(MiVerifyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVerificationResultTellsEachListenerOnceAndFinishes() {
        MiVerifyActivity activity = screen(MiVerifyActivity.class);
        // The null entry is skipped without error, and each real listener hears exactly one
        // outcome.
        VerifyID.getListeners().addAll(Arrays.asList(listener("a"), null, listener("b")));
        MiVerifyResultListener result = new MiVerifyResultListener(activity);
        result.onVerifySuccess();
        assertEquals("trackNum num=2027", lastTracked());
        assertEquals("认证成功", successText(activity));
        assertEquals(Arrays.asList("a success", "b success"), heard);
        // The list is emptied after the listeners are told, so a later result reaches nobody.
        assertTrue(VerifyID.getListeners().isEmpty());
        assertTrue(activity.isFinishing());

        MiVerifyActivity second = screen(MiVerifyActivity.class);
        VerifyID.getListeners().add(listener("c"));
        new MiVerifyResultListener(second).onVerifyFailed();
        assertEquals("trackNum num=2028", lastTracked());
        assertEquals(Arrays.asList("a success", "b success", "c failure"), heard);
        // The second failure still runs, but every listener was removed by the first, so heard
        // stays at three.
        new MiVerifyResultListener(second).onVerifyFailed();
        assertEquals(3, heard.size());
        assertTrue(second.isFinishing());
    }

    static String successText(Activity activity) {
        // The success text is the first child of the content view.
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void thePayLimitNoticeCancelsOrOpensTheAntiAddictionNoticeFor4010() {
        PayListActivity activity = screen(PayListActivity.class);
        PayListActivity.PayLimitHandler handler = new PayListActivity.PayLimitHandler(activity);
        // Cancel shows the toast whatever the code is. On confirm, only 4010 opens the
        // anti-addiction screen; 4011 starts nothing.
        new PayLimitNoticeListener(handler, "4010").onCancel();
        assertEquals("订单失败 3106 取消支付", ShadowToast.getTextOfLatestToast());
        new PayLimitNoticeListener(handler, "4011").onConfirm();
        assertNull(shadowOf(activity).getNextStartedActivity());
        new PayLimitNoticeListener(handler, "4010").onConfirm();
        assertEquals(MiPayAntiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payResultsAreTrackedWithTheirOwnNumbersThenHandedOn() {
        PayListActivity activity = screen(PayListActivity.class);
        com.xiaomi.hy.dj.PayResultCallback[] trackers = {new PayListPayResultTracker(activity), new PayListPayResultTrackerAlt(activity)};
        // Each tracker sends its own three numbers: limit error, cancel error, then success. For
        // example, the first tracker sends 3085 for error 185, and the second sends 3080 for a
        // success.
        int[][] numbers = {{3085, 3084, 3083}, {3082, 3081, 3080}};
        for (int i = 0; i < 2; i++) {
            trackers[i].onError(185, "limit");
            assertEquals("trackNum num=" + numbers[i][0] + " eventType=EVENT_PAY", lastTracked());
            assertEquals("订单失败 185 limit", ShadowToast.getTextOfLatestToast());
            trackers[i].onError(-18004, "cancel");
            assertEquals("trackNum num=" + numbers[i][1] + " eventType=EVENT_PAY", lastTracked());
            assertEquals("订单失败 -18004 cancel", ShadowToast.getTextOfLatestToast());
            trackers[i].onSuccess("order" + i);
            assertEquals("trackNum num=" + numbers[i][2] + " eventType=EVENT_PAY", lastTracked());
            assertEquals("订单成功 order" + i, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void payListVerificationSubmitsFailsOrAsksForANewOrder() {
        PayListActivity activity = screen(PayListActivity.class);
        new PayListVerifyListener(activity).onSuccess();
        assertEquals("提交订单", ShadowToast.getTextOfLatestToast());
        // A failed first verification shows the error but leaves the list open.
        new PayListVerifyListener(activity).onFailure();
        assertEquals("订单失败 -1001 认证未通过", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The retry listener finishes the screen and asks for a new order whether verification
        // passed or failed.
        for (boolean success : new boolean[]{true, false}) {
            PayListActivity retry = screen(PayListActivity.class);
            if (success) {
                new PayListRetryVerifyListener(retry).onSuccess();
            } else {
                new PayListRetryVerifyListener(retry).onFailure();
            }
            assertTrue(retry.isFinishing());
            assertEquals("订单失败 -1001 请重新发起订单", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aHotfixThatSupportsTheCallSkipsTheBody() {
        MiVerifyActivity activity = screen(MiVerifyActivity.class);
        List<Integer> patched = new ArrayList<>();
        // Only method number 1043 is redirected. onVerifySuccess is dispatched to accessDispatch,
        // and its own body, which would finish the activity, does not run.
        MiVerifyResultListener.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupported(Object target, int methodNumber, Object[] args) {
                return methodNumber == 1043;
            }

            @Override
            public Object accessDispatch(Object target, int methodNumber, Object[] args) {
                patched.add(methodNumber);
                return null;
            }
        };
        new MiVerifyResultListener(activity).onVerifySuccess();
        assertEquals(Arrays.asList(1043), patched);
        assertFalse(activity.isFinishing());
        // onVerifyFailed is not redirected, so its body runs and the activity finishes.
        new MiVerifyResultListener(activity).onVerifyFailed();
        assertTrue(activity.isFinishing());
    }
}
