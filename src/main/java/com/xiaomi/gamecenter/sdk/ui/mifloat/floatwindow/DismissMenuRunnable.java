/*
 * Runnable that closes the float menu: it detaches the menu background and the menu from their
 * parents, clears the manager's menu reference and menuShowing flag, resets float state only when
 * resetFloat is true, and refreshes the float view when the manager's needsRefresh is set.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

/**
 * 隐藏菜单
 */
public class DismissMenuRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    final boolean resetFloat;
    final MiFloatManager manager;

    DismissMenuRunnable(MiFloatManager manager, boolean resetFloat) {
        this.manager = manager;
        this.resetFloat = resetFloat;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1246, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            FloatViewUtils.removeFromParent(manager.menuBackground);
            FloatViewUtils.removeFromParent(manager.floatMenu);

            // FloatEventHandler tests floatMenu for null to decide whether a menu is open, so it
            // is cleared whether or not resetFloat is set.
            manager.floatMenu = null;
            manager.menuShowing = false;
            if (resetFloat) {
                manager.resetFloatState();
            }
            if (manager.needsRefresh) {
                MiFloatManager.mFloatView.refresh();
            }
        } catch (Exception e) {
            Logger.e(MiFloatManager.TAG,
                    "dismissFloatMenu error"
                            + Logger.getStackTraceString(e));
        }
    }
}
