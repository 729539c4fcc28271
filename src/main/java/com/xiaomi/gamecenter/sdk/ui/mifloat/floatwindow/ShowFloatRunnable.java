/*
 * Runnable that places the shared static float view in container at a given position. It detaches
 * the view from any parent, drops pending 1003, 1001 and 1012 messages, gives the view its normal
 * look and sends page-view events. It then adds and moves the view, resets float state, sets
 * floatShown and reports the show.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;
import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

/**
 * 显示小浮窗
 */
public class ShowFloatRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    final MiFloatManager manager;
    final MiFloatPosition position;

    ShowFloatRunnable(MiFloatManager manager, MiFloatPosition position) {
        this.manager = manager;
        this.position = position;
    }


    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 1262, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Detaching first lets this run again, since addView throws if the view already has a
        // parent.
        FloatViewUtils.removeFromParent(MiFloatManager.mFloatView);
        manager.handler.removeMessages(1003);
        manager.handler.removeMessages(1001);
        manager.handler.removeMessages(1012);
        MiFloatManager.mFloatView.showNormal();
        MiFloatManager.mFloatView.setVisibility(View.VISIBLE);
        // Clearing any running animation keeps the view from being shown part way through a slide.
        MiFloatManager.mFloatView.clearAnimation();

        DataCollectFactory.getInstance().trackPV(
                new OneTrackEventBean.Builder().curpageName(
                        "game_main").curpageEventName(
                        "mifloat_logic").curpageEventId(
                        "100").build());

        // Event 100 is sent on every show; event 104 is sent as well only when the container's
        // context is a NativeActivity.
        if (manager.container.getContext() instanceof NativeActivity) {
            DataCollectFactory.getInstance().trackPV(
                    new OneTrackEventBean.Builder().curpageName(
                            "game_main")
                           .curpageEventName(
                                   "mifloat_logic")
                           .curpageEventId("104")
                           .build());
        }

        manager.container.addView(MiFloatManager.mFloatView);
        // The move comes after addView and uses the x and y of the position passed to the
        // constructor.
        MiFloatManager.mFloatView.moveTo(position.getX(), position.getY());

        manager.resetFloatState();
        Logger.d(MiFloatManager.TAG, "showFloat"
                + position);
        // floatShown is set only after the view is added and moved, so an exception above leaves
        // it unchanged.
        manager.floatShown = true;
        MiFloatDataReport.reportShow();
    }
}
