/*
 * Drives the floating window under Robolectric. Each test sets up an activity, shows the float
 * through MiFloatManager and drains the main looper. It then feeds synthetic MotionEvents straight
 * to the static MiFloatManager.mFloatView and checks the manager's fields, the view's status and
 * the handler queue. Posted handler work, such as the delayed 1003 hide, runs when a test calls
 * idle() or moves the clock with idleFor, so checks placed before and after those calls tell
 * queued work from done work. Analytics are read back from the log under tag DataCollect, where
 * DataCollectFactory writes each page view as "trackPV " plus OneTrackEventBean.toString().
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sdk.migame.payment.MainActivity;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatPositionStore;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {
    /**
     * Null until show() runs; JUnit makes a new test instance per test, so it never carries over
     * between tests.
     */
    MiFloatManager manager;

    @After
    public void tearDown() {
        // The hook is a static field, so a redirect left by the hotfix test would keep answering
        // false for method 1308 in every later test of the same run.
        FloatTouchListener.changeQuickRedirect = null;
    }

    static void idle() {
        // Runs every task already due on the main looper, including tasks posted while it drains,
        // but does not move the clock, so delayed messages such as 1003 stay queued until idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> tracked() {
        // Keeps log order; a page view of page game_main, event mifloat_logic and id 100 appears
        // as "trackPV page=game_main event=mifloat_logic id=100", the exact string the tests look
        // for.
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DataCollect")) {
            events.add(item.msg);
        }
        return events;
    }

    MiFloatView show() {
        // setup() takes the activity through create, start, resume and visible; getInstance sees a
        // new activity context, so each call builds a fresh manager with its own container.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = MiFloatManager.getInstance(activity);
        // showFloat only makes a new MiFloatView and posts ShowFloatRunnable, so the view is
        // placed only after the idle below; the view returned is the static field, which the next
        // showFloat replaces.
        manager.showFloat();
        idle();
        return MiFloatManager.mFloatView;
    }

    static boolean touch(int action, float x, float y) {
        // Down time and event time are both now and the meta state is 0; the result tells whether
        // the float consumed the event, which the disabled and hotfix tests expect to be false.
        long now = SystemClock.uptimeMillis();
        return MiFloatManager.mFloatView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static void tap() {
        // Down and up on one point with no move in between, so no drag starts.
        touch(MotionEvent.ACTION_DOWN, 20, 20);
        touch(MotionEvent.ACTION_UP, 20, 20);
    }

    /** Down, a first move past the slop, a second move that drags by (dx, dy); no release. */
    static void drag(int dx, int dy) {
        // Both moves go to one point: drag(60, 30) sends them to (160, 130), and the drag test
        // then expects posX and posY to have grown by exactly 60 and 30.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy);
        touch(MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy);
    }

    /** Drags the float's centre onto the drop zone and releases it there. */
    void dropOnZone() {
        MiFloatView view = MiFloatManager.mFloatView;
        // Places the float's centre on the zone's centre, at zone x + half the zone width - half
        // the float size; for a zone at x 240 that is 240 wide and a float of 100, this gives 240
        // + 120 - 50 = 310, centre 360, inside isMenuVisible's range 240..480 even after integer
        // halving.
        int x = (int) manager.menuView.getX() + manager.size.width / 2 - view.floatSize / 2;
        int y = (int) manager.menuView.getY() + manager.size.height / 2 - view.floatSize / 2;
        // Moves by the distance from the float's current posX and posY, so the drag hits the
        // target wherever the float started.
        drag(x - view.posX, y - view.posY);
        // idle lets the work the moves posted run, such as re-adding the zone; checking
        // menuVisible before the release makes a missed zone fail here rather than as a wrong
        // status later.
        idle();
        assertTrue(manager.menuView.menuVisible);
        touch(MotionEvent.ACTION_UP, 0, 0);
    }

    /**
     * Looks only at direct children and returns the first whose whole text equals the label, or
     * null; Button and CheckBox are TextViews, and showNothingCanDo adds them straight to its
     * LinearLayout, so both are found.
     */
    static View withText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void afterLoginTheFloatShowsAtTheSavedPosition() {
        // Only built, not set up; it serves as the Context for storing the position and the
        // agreement flag before MainActivity is launched.
        Activity first = Robolectric.buildActivity(Activity.class).get();
        MiFloatPosition saved = new MiFloatPosition();
        saved.setX(40);
        saved.setY(120);
        FloatPositionStore.savePosition(first, saved);
        first.getSharedPreferences("userAgreementResult", 0).edit().putBoolean("userAgreementResult", true).commit();

        // One idle must run whatever MainActivity's setup posted and anything those tasks post in
        // turn, up to the float being placed.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MiFloatView view = MiFloatManager.mFloatView;
        assertNotNull(view.getParent());
        assertEquals(40f, view.getX(), 0);
        assertEquals(120f, view.getY(), 0);
        assertTrue(tracked().contains("trackPV page=game_main event=mifloat_logic id=100"));
        // Matches on the joined list, so no logged event may carry id=104 yet.
        assertFalse(tracked().toString().contains("id=104"));

        // 104 is added only when the float sits on a NativeActivity.
        MiFloatManager.getInstance(Robolectric.buildActivity(NativeActivity.class).get()).showFloat();
        idle();
        assertTrue(tracked().contains("trackPV page=game_main event=mifloat_logic id=104"));
    }

    @Test
    public void aTapOpensAndClosesTheMenu() {
        show();
        tap();
        assertTrue(manager.menuShowing && manager.floatMenu.isShown());
        // While the menu is open no 1003 hide is queued, so the float cannot slide to the edge
        // under it.
        assertFalse(manager.handler.hasMessages(1003));
        // A finger that jitters within the touch slop still taps.
        touch(MotionEvent.ACTION_DOWN, 20, 20);
        touch(MotionEvent.ACTION_MOVE, 23, 22);
        touch(MotionEvent.ACTION_UP, 23, 22);
        // Lets the posted close run before the checks.
        idle();
        assertNull(manager.floatMenu);
        assertFalse(manager.menuShowing);
        // Closed with a reset: the hide timer is armed again.
        assertTrue(manager.handler.hasMessages(1003));
    }

    @Test
    public void aTapOnAnEdgeHiddenFloatBringsItBack() {
        MiFloatView view = show();
        // Moves the clock 3 s and runs what falls due, including the delayed 1003, whose handler
        // calls hideToEdge because the status is still NORMAL.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(MiFloatView.STATUS.LEFT_HIDE, view.status);
        assertTrue(view.getX() < 0);
        tap();
        // The tap opens no menu and only queues 1011; its handler sets NORMAL, calls showNormal
        // and then resetFloatState, which re-arms the hide through delayHide.
        assertTrue(manager.handler.hasMessages(1011));
        assertNull(manager.floatMenu);
        idle();
        assertEquals(MiFloatView.STATUS.NORMAL, view.status);
        assertEquals(0f, view.getX(), 0);
    }

    @Test
    public void aDragClosesTheMenuMovesTheFloatAndSavesItsPosition() {
        MiFloatView view = show();
        int startX = view.posX;
        int startY = view.posY;
        // Opens the menu first, so the drag below must also close it.
        tap();
        drag(60, 30);
        idle();
        assertNull(manager.floatMenu);
        assertEquals(startX + 60, view.posX);
        assertEquals(startY + 30, view.posY);
        MiFloatPosition saved = FloatPositionStore.getPosition(view.getContext());
        assertEquals(startX + 60, saved.getX());
        assertEquals(startY + 30, saved.getY());
        // The drop zone was re-added, and 500 ms later the float is brought above it.
        assertEquals(manager.container, manager.menuView.getParent());
        // Lets the delayed 1008 run; its handler calls bringToFront, which moves the float to the
        // end of the container's children, hence the last-child check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(view, manager.container.getChildAt(manager.container.getChildCount() - 1));
        // Released away from the zone: the float stays NORMAL and no prompt is built, so
        // menuLayout, which only showNothingCanDo sets, stays null.
        touch(MotionEvent.ACTION_UP, 0, 0);
        assertEquals(MiFloatView.STATUS.NORMAL, view.status);
        assertNull(manager.menuLayout);
    }

    @Test
    public void releasingOnTheDropZoneShowsThePromptWhoseConfirmReenablesTheFloat() {
        MiFloatView view = show();
        dropOnZone();
        assertEquals(MiFloatView.STATUS.NOTHING_CAN_DO, view.status);
        // A disabled float does not consume the down, so touches reach what lies beneath it.
        assertFalse(view.isEnabled());
        assertFalse(touch(MotionEvent.ACTION_DOWN, 20, 20));

        withText((ViewGroup) manager.menuLayout, "确定").performClick();
        assertEquals(MiFloatView.STATUS.NORMAL, view.status);
        assertTrue(view.isEnabled() && view.isClickable());
        assertNull(manager.menuLayout.getParent());
        assertTrue(manager.handler.hasMessages(1003));
        assertTrue(touch(MotionEvent.ACTION_DOWN, 20, 20));
    }

    @Test
    public void theRestoreButtonStoresSkipTipOnlyWhenChecked() {
        MiFloatView view = show();
        // Read before any drag, so the checks after each restore show that the float went back to
        // where the drag began.
        int startY = view.posY;
        dropOnZone();
        withText((ViewGroup) manager.menuLayout, "恢复浮窗").performClick();
        assertEquals(MiFloatView.STATUS.NORMAL, view.status);
        assertEquals(startY, view.posY);
        // With the box left unchecked, restoring stores nothing.
        assertFalse(FloatPositionStore.shouldSkipTip(view.getContext()));

        dropOnZone();
        // Kept so that the box and the button come from the same prompt.
        ViewGroup prompt = (ViewGroup) manager.menuLayout;
        ((CheckBox) withText(prompt, "不再提示")).setChecked(true);
        withText(prompt, "恢复浮窗").performClick();
        assertTrue(FloatPositionStore.shouldSkipTip(view.getContext()));

        // With "skip tip" stored, a drop restores the float at once, with no prompt.
        View lastPrompt = manager.menuLayout;
        dropOnZone();
        // The same object means that showNothingCanDo, which always assigns a new layout, was not
        // called on this drop.
        assertEquals(lastPrompt, manager.menuLayout);
        assertEquals(MiFloatView.STATUS.NORMAL, view.status);
        assertEquals(startY, view.posY);
        // The zone has no parent, as restoreFloat leaves it after FloatViewUtils.removeFromParent.
        assertNull(manager.menuView.getParent());
    }

    @Test
    public void disabledFloatsLetTouchesPass() {
        MiFloatView view = show();
        for (MiFloatView.STATUS status : new MiFloatView.STATUS[]{MiFloatView.STATUS.DISABLE, MiFloatView.STATUS.NOTHING_CAN_DO}) {
            // Set directly, with no gesture, to test the touch gate alone.
            view.status = status;
            assertFalse(touch(MotionEvent.ACTION_DOWN, 20, 20));
            assertFalse(touch(MotionEvent.ACTION_UP, 20, 20));
            assertNull(manager.floatMenu);
        }
    }

    @Test
    public void theMenuClosesWithOrWithoutResetAndRefreshesWhenNeeded() {
        MiFloatView view = show();
        tap();
        // Drops any armed hide, so the check below shows that a close without reset queues none.
        manager.handler.removeMessages(1003);
        // Run directly rather than posted, so its effect shows without idle.
        new DismissMenuRunnable(manager, false).run();
        assertNull(manager.floatMenu);
        assertFalse(manager.handler.hasMessages(1003));

        tap();
        // The float is dimmed and marked needsRefresh; a close with reset must both queue 1003 and
        // bring the alpha back to 1.
        view.setAlpha(0.2f);
        manager.needsRefresh = true;
        new DismissMenuRunnable(manager, true).run();
        assertTrue(manager.handler.hasMessages(1003));
        assertEquals(1f, view.getAlpha(), 0);
    }

    @Test
    public void aHotfixThatSupportsTheCallAnswersInItsPlace() {
        show();
        // Takes only calls numbered 1308 and answers false; through PatchProxy.proxy this gives
        // isSupported true with result false, and the test expects each touch to return false and
        // no menu to open.
        FloatTouchListener.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupported(Object target, int methodNumber, Object[] args) {
                return methodNumber == 1308;
            }

            @Override
            public Object accessDispatch(Object target, int methodNumber, Object[] args) {
                return false;
            }
        };
        assertFalse(touch(MotionEvent.ACTION_DOWN, 20, 20));
        assertFalse(touch(MotionEvent.ACTION_UP, 20, 20));
        assertNull(manager.floatMenu);
    }
}
