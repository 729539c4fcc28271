/*
 * Click listener that moves the owning MiPayAntiActivity from its first dialog to the second by
 * calling openSecondPayAntiDialog. PatchProxy gets the first chance to handle each click.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class MiPayAntiFirstClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MiPayAntiActivity activity;

    MiPayAntiFirstClickListener(MiPayAntiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1011, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.openSecondPayAntiDialog();
    }
}
