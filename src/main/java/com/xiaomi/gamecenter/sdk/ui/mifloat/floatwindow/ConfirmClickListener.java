/*
 * Click handler that closes a prompt: it re-enables the shared static float view, sets its status
 * to NORMAL, resets the manager's float state and removes both the menu layout and the given
 * anchor view from their parents.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

public class ConfirmClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    final FloatMenuHolder holder;
    final View anchorView;

    ConfirmClickListener(FloatMenuHolder holder, View anchorView) {
        this.holder = holder;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect,
                false, 1242, new Class[] { View.class }, Void.TYPE).isSupported) {
            return;
        }

        // Unlike AntiCheckResultListener.onConfirm, this calls resetFloatState rather than
        // restoreFloat and never saves the skip-tip flag.
        MiFloatManager.mFloatView.setEnabled(true);
        MiFloatManager.mFloatView.setClickable(true);
        MiFloatManager.mFloatView.status = MiFloatView.STATUS.NORMAL;
        holder.manager.resetFloatState();
        FloatViewUtils.removeFromParent(holder.manager.menuLayout);
        FloatViewUtils.removeFromParent(anchorView);
    }

}
