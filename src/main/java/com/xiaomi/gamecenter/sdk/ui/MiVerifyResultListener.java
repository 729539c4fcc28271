/*
 * Receives the verification result for MiVerifyActivity. For either outcome it records one
 * tracking event, notifies each non-null listener registered in VerifyID, clears that registry and
 * then finishes the activity. The two outcomes follow the same steps with different event numbers
 * and listener methods, and success first shows the activity's success view. Both methods return
 * early when PatchProxy reports the call as supported.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;
import com.xiaomi.gamecenter.sdk.web.VerifyResultCallback;

public class MiVerifyResultListener implements VerifyResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MiVerifyActivity activity;

    MiVerifyResultListener(MiVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerifyFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1042, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 埋点，认证失败
        OneTrackNumBean trackNumBean = new OneTrackNumBean.Builder()
                .num(2028)
                .build();
        DataCollectFactory.getInstance().trackNum(trackNumBean);
        // The null check skips notifying and clearing when no list exists. The list is cleared
        // only after the loop, so every listener is told before it is removed.
        if (VerifyID.getListeners() != null) {
            for (OnRealNameVerifyProcessListener listener : VerifyID.getListeners()) {
                if (listener != null) {
                    listener.onFailure();
                }
            }
            VerifyID.clearListeners();
        }
        // The activity finishes even when there were no listeners to notify.
        activity.finish();
    }

    @Override
    public void onVerifySuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1043, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The success view is shown before tracking runs and before the listeners are called; the
        // activity is finished at the end of the method.
        activity.showPayAntiSuccess();
        // 埋点，认证成功
        OneTrackNumBean trackNumBean = new OneTrackNumBean.Builder()
                .num(2027)
                .build();
        DataCollectFactory.getInstance().trackNum(trackNumBean);
        if (VerifyID.getListeners() != null) {
            for (OnRealNameVerifyProcessListener listener : VerifyID.getListeners()) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
            VerifyID.clearListeners();
        }
        activity.finish();
    }
}
