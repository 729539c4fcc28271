/*
 * Verification callback for PayListActivity that handles success and failure the same way. Both
 * close the activity with no transition animation and report the order as failed with -1001,
 * asking for a new order. Both verify methods defer first to PatchProxy, and closeProgress does
 * nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 无论校验成功与否都关闭 {@link PayListActivity} 并要求重新发起订单.
 */
public class PayListRetryVerifyListener implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PayListActivity activity;

    PayListRetryVerifyListener(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1079, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activity.finish();
        // Passing 0 for both animations right after finish suppresses the exit transition.
        activity.overridePendingTransition(0, 0);

        // The failure is reported after finish, so the caller receives it while the activity is
        // already closing.
        activity.notifyOrderFailed(-1001, "请重新发起订单");
    }

    @Override
    public void onFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1078, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activity.finish();
        activity.overridePendingTransition(0, 0);

        activity.notifyOrderFailed(-1001, "请重新发起订单");
    }

    @Override
    public void closeProgress() {

    }
}
