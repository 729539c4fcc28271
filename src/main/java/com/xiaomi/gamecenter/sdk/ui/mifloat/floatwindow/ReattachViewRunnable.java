/*
 * Runnable that removes the manager's menuView from container and adds it back with a size taken
 * from manager.size. It then matches the view's menu visibility to isMenuVisible() and queues
 * message 1008 for 500 ms later. Any pending 1008 is removed first, so only one stays queued.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.ViewGroup;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class ReattachViewRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    final MiFloatManager manager;

    ReattachViewRunnable(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                1239, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        manager.container.removeView(manager.menuView);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                manager.size.width, manager.size.height);
        // This logs when menuView still has a parent after removeView on container; addView is
        // called either way.
        if (manager.menuView.getParent() != null) {
            Logger.e(MiFloatManager.TAG, "hahahahah");
        }
        manager.container.addView(manager.menuView, params);
        manager.menuView.setMenuVisible(manager.isMenuVisible());
        manager.handler.removeMessages(1008);
        manager.handler.sendEmptyMessageDelayed(
                1008, 500);
    }
}
