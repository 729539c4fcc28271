/*
 * Same flow as PayListPayResultTracker but with its own event numbers: 3082 for error 185, 3081
 * for other errors and 3080 for success. The two callbacks can be told apart in tracking, while
 * the activity receives identical calls from both.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

public class PayListPayResultTrackerAlt implements PayResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PayListActivity activity;

    PayListPayResultTrackerAlt(PayListActivity activity) {
        this.activity = activity;
    }

    @Override  // com.xiaomi.hy.dj.PayResultCallback
    public void onError(int errcode, String errMsg) {
        if (PatchProxy.proxy(new Object[]{errcode, errMsg}, this, changeQuickRedirect, false, 1071, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the recorded number depends on the code; errcode and errMsg are passed on to the
        // activity unchanged.
        if (errcode == 185) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3082).eventType("EVENT_PAY").build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3081).eventType("EVENT_PAY").build());
        }
        activity.notifyOrderFailed(errcode, errMsg);
    }

    @Override  // com.xiaomi.hy.dj.PayResultCallback
    public void onSuccess(String orderID) {
        if (PatchProxy.proxy(new Object[]{orderID}, this, changeQuickRedirect, false, 1072, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracking runs before notifyPayPoxySuccess receives the order id.
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3080).eventType("EVENT_PAY").build());
        activity.notifyPayPoxySuccess(orderID);
    }
}
