/*
 * Click listener that takes the owning MiPayAntiActivity to its verification web view through
 * openVerifyWebView, after PatchProxy has declined the click.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class MiPayAntiSecondClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MiPayAntiActivity activity;

    MiPayAntiSecondClickListener(MiPayAntiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1012, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.openVerifyWebView();
    }
}
