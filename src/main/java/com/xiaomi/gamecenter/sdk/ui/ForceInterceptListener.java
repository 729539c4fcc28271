/*
 * Forwards force-intercept callbacks to the owning ForceInterceptActivity and to ServiceClient.
 * Each method first offers the call to PatchProxy and returns early when the proxy reports it as
 * supported.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnForceInterceptActionListenter;
import com.xiaomi.gamecenter.sdk.ServiceClient;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 将强制中断的操作转交给 {@link ForceInterceptActivity}.
 */
public class ForceInterceptListener implements OnForceInterceptActionListenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ForceInterceptActivity activity;

    ForceInterceptListener(ForceInterceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void action(String packageName) {
        if (PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 973, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The launch uses the activity's application context, not the activity itself.
        activity.openGamesNormal(activity.getApplicationContext(), packageName);
    }

    @Override
    public void onClose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 972, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Closing goes through the static ServiceClient.closeForceIntercept, not through the
        // activity.
        ServiceClient.closeForceIntercept();
    }
}
