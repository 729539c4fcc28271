/*
 * Click handler that calls checkAntiCheck on the holder's manager with the current state from
 * MiAntiSDK.getAntiState(). It hands over an AntiCheckResultListener built around itself, so the
 * callback can reach the same holder, anchor view and check box.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.CheckBox;

import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class AntiCheckClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    final View anchorView;
    final FloatMenuHolder holder;
    final CheckBox checkBox;

    AntiCheckClickListener(FloatMenuHolder holder, View anchorView,
            CheckBox checkBox) {
        this.holder = holder;
        this.anchorView = anchorView;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect,
                false, 1243, new Class[] { View.class }, Void.TYPE).isSupported) {
            return;
        }

        // The result listener keeps this object, not copies of its fields, so anchorView and
        // checkBox are read when the callback fires, not when the click happens.
        holder.manager
                .checkAntiCheck(

                MiAntiSDK.getAntiState(), new AntiCheckResultListener(this));
    }
}
