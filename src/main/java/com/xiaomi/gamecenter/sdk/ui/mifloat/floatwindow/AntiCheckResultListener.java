/*
 * Callback for the anti-check flow that, on confirmation, puts the shared float view back into a
 * usable NORMAL state, calls restoreFloat, removes the menu layout and the owner's anchor view
 * from their parents, and stores the skip-tip flag when the owner's check box is ticked.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatPositionStore;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

public class AntiCheckResultListener implements MiFloatManager.AntiCheckCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    final AntiCheckClickListener owner;

    AntiCheckResultListener(AntiCheckClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1244,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // mFloatView is static on MiFloatManager, so these writes change the one float view every
        // caller sees; enabled and clickable are set back before the status.
        MiFloatManager.mFloatView.setEnabled(true);
        MiFloatManager.mFloatView.setClickable(true);
        MiFloatManager.mFloatView.status = MiFloatView.STATUS.NORMAL;
        owner.holder.manager.restoreFloat();
        FloatViewUtils.removeFromParent(owner.holder.manager.menuLayout);
        FloatViewUtils.removeFromParent(owner.anchorView);
        // The check box is read at confirm time, so its state at that moment decides whether the
        // skip-tip flag is saved.
        if (owner.checkBox.isChecked()) {
            FloatPositionStore.saveSkipTip(owner.holder.manager.appContext);
        }
    }

}
