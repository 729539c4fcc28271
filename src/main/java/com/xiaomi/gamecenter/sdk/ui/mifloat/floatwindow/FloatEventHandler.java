/*
 * Routes the float view's gestures to MiFloatManager: press, drag, release, tap, position saving
 * and delayed hiding. Each method reads or changes the manager's floatMenu, its handler's queued
 * messages and the status of the static mFloatView, so the result depends on that shared state.
 * For example, a tap toggles the menu only when the status is NORMAL or DISABLE.
 * FloatTouchListener calls onDown on press, onMove while dragging, and onRelease or onClick on
 * lift.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatPositionStore;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

public class FloatEventHandler implements FloatEventListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    final MiFloatManager manager;

    FloatEventHandler(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onMove() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1251, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A drag first closes any open menu, so the menu does not stay shown while the float
        // moves.
        if (manager.floatMenu != null && manager.floatMenu.isShown()) {
            manager.dismissFloatMenu();
        }

        manager.updateFloatState();
        manager.resetFloatState();
        MiFloatManager.mFloatView.setVisibility(View.VISIBLE);
        // Pending 1003 and 1001 messages are dropped so that nothing queued before the drag is
        // handled during it.
        manager.handler.removeMessages(1003);
        manager.handler.removeMessages(1001);
        MiFloatManager.mFloatView.showNormal();
    }

    @Override
    public void savePosition(int x, int y) {
        if (PatchProxy.proxy(new Object[] { x, y }, this, changeQuickRedirect, false, 1255, new Class[] { int.class, int.class }, Void.TYPE).isSupported) {
            return;
        }

        Logger.d(MiFloatManager.TAG, "savePosition " + x + "," + y);
        // Wraps the coordinates in a MiFloatPosition and stores them through FloatPositionStore
        // with the app context; for example, savePosition(0, 240) stores x=0 and y=240.
        MiFloatPosition position = new MiFloatPosition();
        position.setX(x);
        position.setY(y);
        FloatPositionStore.savePosition(manager.appContext, position);
    }

    @Override
    public void onDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1252, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // On press, a float hidden at an edge comes back: showNormal runs first, then the slide-in
        // from the side it was hidden on. Any other status is left as it is.
        manager.handler.removeMessages(1001);
        if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.LEFT_HIDE) {
            MiFloatManager.mFloatView.showNormal();
            MiFloatManager.mFloatView.showFromLeft();
        } else if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.RIGHT_HIDE) {
            MiFloatManager.mFloatView.showNormal();
            MiFloatManager.mFloatView.showFromRight();
        }
    }

    @Override
    public void onClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1253, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        manager.cancelHide();
        // In any status other than NORMAL or DISABLE, a tap drops a pending 1002 and sends 1011
        // rather than toggling the menu.
        if (MiFloatManager.mFloatView.status != MiFloatView.STATUS.NORMAL &&
                MiFloatManager.mFloatView.status != MiFloatView.STATUS.DISABLE) {
            manager.handler.removeMessages(1002);
            manager.handler.sendEmptyMessage(1011);
        } else {
            manager.handler.removeMessages(1003);
            manager.handler.removeMessages(1001);
            // In NORMAL or DISABLE, a tap toggles the menu: it dismisses it if floatMenu exists
            // and is shown, and shows it otherwise.
            if (manager.floatMenu != null && manager.floatMenu.isShown()) {
                manager.dismissFloatMenu();
            } else {
                manager.showFloatMenu();
            }
        }

    }

    @Override
    public void onRelease() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1254, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Logger.d(MiFloatManager.TAG, "onRelease");
        manager.resetFloatState();
        manager.cancelHide();
        // When a drag ends with isMenuVisible() true, the stored skip-tip flag decides the
        // outcome. If the flag is set, restoreFloat runs at once. If not, the float is disabled
        // and marked NOTHING_CAN_DO, which makes FloatTouchListener ignore touches until a confirm
        // listener sets it back to NORMAL.
        if (manager.isMenuVisible()) {
            if (FloatPositionStore.shouldSkipTip(manager.appContext)) {
                manager.restoreFloat();
            } else {
                MiFloatManager.mFloatView.setClickable(false);
                MiFloatManager.mFloatView.setEnabled(false);
                MiFloatManager.mFloatView.status = MiFloatView.STATUS.NOTHING_CAN_DO;
                manager.showNothingCanDo();
            }
        }
    }

    @Override
    public void delayHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1256, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // This schedules only while no menu is shown. Removing first keeps a single pending 1003,
        // so repeated calls push it to 3000 ms after the latest call.
        if (manager.floatMenu == null || !manager.floatMenu.isShown()) {
            manager.handler.removeMessages(1003);
            manager.handler.sendEmptyMessageDelayed(1003, 3000L);
        }
    }
}
