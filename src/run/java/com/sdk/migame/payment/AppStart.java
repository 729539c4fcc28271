/*
 * Runs the launcher under Robolectric as a scripted session that prints output instead of
 * asserting. start() launches MainActivity, then reads each comma-separated label of the press
 * property in turn as the back key, a fresh launch, or a click on visible dialog text. After each
 * step, print() writes the showing dialogs, toasts not yet printed, the float window position,
 * started activities, and whether the activity finishes or the process was killed. settle()
 * alternates looper time with real sleep so that background threads can post back.
 */
package com.sdk.migame.payment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: launches MainActivity in Robolectric and prints what the screen shows. The
 * property "press" lists, comma-separated, the labels to tap in turn, plus "back" for the back key
 * and "relaunch" for a new launch.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * The current launch; print() reads its started intents and finishing state, so launch() sets
     * it before printing.
     */
    private Activity activity;
    /**
     * Index of the next unprinted toast. The toast list belongs to the application and keeps
     * growing across steps, so each toast prints once and a relaunch leaves this index alone.
     */
    private int toastsSeen;

    @Test
    public void start() throws Exception {
        // The app's own stack traces (a report that cannot reach its server) belong to the log.
        PrintStream err = System.err;
        // The finally block restores the saved stream even when a step throws.
        System.setErr(new PrintStream(OutputStream.nullOutputStream()));
        try {
            activity = launch("launch");
            String presses = System.getProperty("press", "");
            // An empty property yields no steps, because "".split(",") would give one empty label.
            for (String label : presses.isEmpty() ? new String[0] : presses.split(",")) {
                if (label.equals("back")) {
                    activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    settle();
                    print("back");
                } else if (label.equals("relaunch")) {
                    // Forgets dialogs and kill records from earlier launches so print() shows only
                    // the new launch; toasts are skipped by toastsSeen instead.
                    ShadowDialog.reset();
                    ShadowProcess.clearKilledProcesses();
                    activity = launch("relaunch");
                } else if (press(label)) {
                    print("tap \"" + label + "\"");
                } else {
                    System.out.println("== no \"" + label + "\" on the screen");
                }
            }
        } finally {
            System.setErr(err);
        }
    }

    private Activity launch(String step) throws InterruptedException {
        // setup() runs create, start, resume and visible, so dialogs shown during start-up exist
        // before settle.
        Activity launched = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        activity = launched;
        print(step);
        return launched;
    }

    /** Lets the main looper and the app's background work run for a while. */
    private static void settle() throws InterruptedException {
        // Five rounds of 100 ms: idleFor runs main-looper tasks due in that span, and the sleep
        // lets background threads post more for the next round. Anything posted after the last
        // round waits for a later step.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static List<Dialog> showing() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    private boolean press(String label) throws InterruptedException {
        // The first showing dialog that holds the label gets the click, so a label present in two
        // dialogs taps only one of them.
        for (Dialog dialog : showing()) {
            View view = find(dialog.getWindow().getDecorView(), label);
            if (view != null) {
                view.performClick();
                settle();
                return true;
            }
        }
        return false;
    }

    private static View find(View view, String label) {
        // Exact text match. Button extends TextView, so dialog buttons match too, while hidden
        // views are skipped.
        if (view instanceof TextView && view.isShown() && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void texts(View view, List<String> out) {
        // WebView is a ViewGroup, so it is tested first and shown by its last loaded URL instead
        // of its children.
        if (view instanceof WebView) {
            out.add("[web page " + shadowOf((WebView) view).getLastLoadedUrl() + "]");
        } else if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void print(String step) {
        System.out.println("== " + step);
        for (Dialog dialog : showing()) {
            List<String> lines = new ArrayList<>();
            texts(dialog.getWindow().getDecorView(), lines);
            System.out.println("dialog: " + String.join(" | ", lines));
        }
        List<Toast> toasts = shadowOf(activity.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("toast: " + ReflectionHelpers.<String>getField(shadowOf(toasts.get(toastsSeen)), "text").replace("\n", " "));
        }
        if (MiFloatManager.mFloatView != null && MiFloatManager.mFloatView.getParent() != null) {
            System.out.println("float window at " + (int) MiFloatManager.mFloatView.getX() + "," + (int) MiFloatManager.mFloatView.getY());
        }
        // Each returned intent is removed from the queue, so it prints once; an intent with data
        // prints its URI, otherwise its class.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("opened: " + (intent.getData() != null ? intent.getDataString() : intent.getComponent().getClassName()));
        }
        if (activity.isFinishing()) {
            System.out.println("the launcher closed");
        }
        // ShadowProcess records killProcess calls without ending the JVM, so the run continues and
        // can report the kill.
        if (ShadowProcess.wasKilled(Process.myPid())) {
            System.out.println("the process was killed");
        }
    }
}
