/*
 * Calls SDK screen handlers one at a time under Robolectric and prints what each call changed.
 * screen() builds and resumes an activity. step() runs one action, then prints DataCollect and
 * ServiceClient log entries, the newest toast if the count grew, a newly shown dialog's title, a
 * TextView content view, started activities, and whether the screen is finishing. run() sets the
 * order and shares one screen among related calls.
 */
package com.xiaomi.gamecenter.sdk.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the game service SDK's part: builds each stand-in screen, creates each of the
 * launcher's handlers on it, calls it once and prints what the screen did.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {
    /**
     * Always zero when step() starts, because the log is cleared and this counter reset at the end
     * of every step.
     */
    private int tracked;
    /**
     * Total toasts seen so far; only the latest text prints, so a step that raises two toasts
     * shows just the second.
     */
    private int toasts;
    /**
     * Compared by identity, since getLatestDialog keeps returning the same dialog in later steps
     * until another one is shown.
     */
    private Dialog lastDialog;

    private static <T extends Activity> T screen(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private void step(String call, Activity screen, Runnable action) {
        System.out.println("== " + call);
        action.run();
        java.util.List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("DataCollect");
        for (; tracked < events.size(); tracked++) {
            System.out.println("tracked: " + events.get(tracked).msg);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ServiceClient")) {
            System.out.println("service client told: " + item.msg);
        }
        // Clearing after both loops keeps ServiceClient entries, which are printed in full each
        // step, from repeating in the next one.
        ShadowLog.clear();
        tracked = 0;
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != lastDialog) {
            lastDialog = dialog;
            System.out.println("dialog: " + shadowOf(dialog).getTitle());
        }
        ViewGroup content = screen.findViewById(android.R.id.content);
        // Only a TextView set directly as the content view prints; text nested inside a layout
        // does not.
        if (content.getChildCount() > 0 && content.getChildAt(0) instanceof TextView) {
            System.out.println("view: " + ((TextView) content.getChildAt(0)).getText());
        }
        // Each polled intent is removed, so it prints once; an intent without a component prints
        // its package.
        for (Intent intent; (intent = shadowOf(screen.getApplication()).getNextStartedActivity()) != null; ) {
            System.out.println("opened: " + (intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getPackage()));
        }
        if (screen.isFinishing()) {
            System.out.println("the screen finished");
        }
    }

    private static OnRealNameVerifyProcessListener listener(String name) {
        // Each listener prints its name and outcome, so the output shows which registered
        // listeners a verify handler notified; closeProgress prints nothing.
        return new OnRealNameVerifyProcessListener() {
            @Override
            public void onSuccess() {
                System.out.println(name + " told: success");
            }

            @Override
            public void onFailure() {
                System.out.println(name + " told: failure");
            }

            @Override
            public void closeProgress() {
            }
        };
    }

    @Test
    public void run() {
        ForceInterceptActivity intercept = screen(ForceInterceptActivity.class);
        step("ForceInterceptListener.action(\"com.example.game\")", intercept, () -> new ForceInterceptListener(intercept).action("com.example.game"));
        step("ForceInterceptListener.onClose()", intercept, () -> new ForceInterceptListener(intercept).onClose());

        MiPayAntiActivity anti = screen(MiPayAntiActivity.class);
        step("MiPayAntiFirstClickListener.onClick", anti, () -> new MiPayAntiFirstClickListener(anti).onClick(null));
        step("MiPayAntiSecondClickListener.onClick", anti, () -> new MiPayAntiSecondClickListener(anti).onClick(null));

        MiVerifyActivity verify = screen(MiVerifyActivity.class);
        // Nothing here removes listeners, so listeners 1 and 2 may still be registered at the
        // failure step.
        VerifyID.getListeners().add(listener("listener 1"));
        VerifyID.getListeners().add(listener("listener 2"));
        step("MiVerifyResultListener.onVerifySuccess()", verify, () -> new MiVerifyResultListener(verify).onVerifySuccess());
        // A fresh screen, so the finishing check at the failure step reflects only onVerifyFailed.
        MiVerifyActivity failed = screen(MiVerifyActivity.class);
        VerifyID.getListeners().add(listener("listener 3"));
        step("MiVerifyResultListener.onVerifyFailed()", failed, () -> new MiVerifyResultListener(failed).onVerifyFailed());

        PayListActivity pay = screen(PayListActivity.class);
        // One handler on the pay screen is shared by both notice listener steps.
        PayListActivity.PayLimitHandler handler = new PayListActivity.PayLimitHandler(pay);
        step("PayLimitNoticeListener(\"4010\").onCancel()", pay, () -> new PayLimitNoticeListener(handler, "4010").onCancel());
        step("PayLimitNoticeListener(\"4010\").onConfirm()", pay, () -> new PayLimitNoticeListener(handler, "4010").onConfirm());
        // Both tracker classes get the same error and success calls on one screen, so their
        // printed outputs can be compared line by line.
        step("PayListPayResultTracker.onError(185)", pay, () -> new PayListPayResultTracker(pay).onError(185, "超出支付限额"));
        step("PayListPayResultTracker.onSuccess(\"order-1\")", pay, () -> new PayListPayResultTracker(pay).onSuccess("order-1"));
        step("PayListPayResultTrackerAlt.onError(185)", pay, () -> new PayListPayResultTrackerAlt(pay).onError(185, "超出支付限额"));
        step("PayListPayResultTrackerAlt.onSuccess(\"order-2\")", pay, () -> new PayListPayResultTrackerAlt(pay).onSuccess("order-2"));
        step("PayListVerifyListener.onSuccess()", pay, () -> new PayListVerifyListener(pay).onSuccess());
        step("PayListVerifyListener.onFailure()", pay, () -> new PayListVerifyListener(pay).onFailure());
        step("PayListRetryVerifyListener.onSuccess()", pay, () -> new PayListRetryVerifyListener(pay).onSuccess());
    }
}
