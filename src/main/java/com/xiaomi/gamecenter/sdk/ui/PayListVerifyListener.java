/*
 * Verification callback for PayListActivity. Success goes on to makeSubmitOrder, and failure
 * reports -1001 with a not-passed message. Unlike the retry listener, it does not finish the
 * activity on either path, and closeProgress does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class PayListVerifyListener implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PayListActivity activity;

    PayListVerifyListener(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1068, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A passed verification resumes order submission directly, with no further check here.
        activity.makeSubmitOrder();
    }

    @Override
    public void onFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1067, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activity.notifyOrderFailed(
                -1001,
                "认证未通过");
    }

    @Override
    public void closeProgress() {

    }
}
