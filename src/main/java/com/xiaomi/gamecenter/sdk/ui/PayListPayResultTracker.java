/*
 * Payment-result callback for PayListActivity. It records one tracking event for each outcome and
 * then hands the outcome to the activity. Error code 185 gets a different event number from all
 * other errors, but every error reaches notifyOrderFailed unchanged with its code and message. On
 * success the order id is passed to notifyPayPoxySuccess.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

public class PayListPayResultTracker implements PayResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PayListActivity activity;

    PayListPayResultTracker(PayListActivity activity) {
        this.activity = activity;
    }

    @Override  // com.xiaomi.hy.dj.PayResultCallback
    public void onError(int errcode, String errMsg) {
        if (PatchProxy.proxy(new Object[]{errcode, errMsg}, this, changeQuickRedirect, false, 1069, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the recorded number depends on the code: 185 records 3085 and any other code
        // records 3084, and both are tagged EVENT_PAY.
        if (errcode == 185) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3085).eventType("EVENT_PAY").build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3084).eventType("EVENT_PAY").build());
        }
        activity.notifyOrderFailed(errcode, errMsg);
    }

    @Override  // com.xiaomi.hy.dj.PayResultCallback
    public void onSuccess(String orderID) {
        if (PatchProxy.proxy(new Object[]{orderID}, this, changeQuickRedirect, false, 1070, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracking runs before the activity is notified, so the event is recorded even if the
        // activity's handler throws.
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3083).eventType("EVENT_PAY").build());
        activity.notifyPayPoxySuccess(orderID);
    }
}
