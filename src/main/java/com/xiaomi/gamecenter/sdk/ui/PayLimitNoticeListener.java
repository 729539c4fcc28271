/*
 * Handles the two buttons of a PayLimitNoticeDialog raised by PayListActivity.PayLimitHandler, and
 * reaches the activity through the handler's activity field. Cancel always fails the order with
 * code 3106. Confirm acts only when resultCode is "4010", in which case it opens the MiPayAnti
 * flow; otherwise it does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog;

public class PayLimitNoticeListener implements PayLimitNoticeDialog.OnNoticeClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PayListActivity.PayLimitHandler outer;
    /**
     * The result code captured when the listener was created. It is compared as a string, so a
     * null never matches.
     */
    final String resultCode;

    PayLimitNoticeListener(PayListActivity.PayLimitHandler outer, String resultCode) {
        this.outer = outer;
        this.resultCode = resultCode;
    }

    @Override
    public void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1085, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        outer.activity.notifyOrderFailed(3106, "取消支付");
    }

    @Override
    public void onConfirm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1086, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Calling equals on the constant keeps a null resultCode from throwing.
        if ("4010".equals(resultCode)) {
            outer.activity.openMiPayAnti();
        }
    }
}
