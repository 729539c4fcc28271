/*
 * Touch listener that turns MotionEvents on the float view into calls on the view's listener. It
 * calls onDown on press and onMove on moves once a drag is recognised. On lift it calls onRelease
 * after a drag and onClick otherwise. The float view's moved flag carries the drag decision from
 * event to event and is reset on both down and up.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * 小浮窗移动、点击处理
 */
public class FloatTouchListener implements View.OnTouchListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    final MiFloatView floatView;

    long downTime;

    FloatTouchListener(MiFloatView floatView) {
        this.floatView = floatView;
        downTime = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[] { v, event }, this, changeQuickRedirect, false,
                1308, new Class[] { View.class, MotionEvent.class },
                Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }

        // Returning false leaves the event unconsumed while the status is DISABLE or
        // NOTHING_CAN_DO; every other path returns true.
        if (floatView.status == MiFloatView.STATUS.DISABLE
                || floatView.status == MiFloatView.STATUS.NOTHING_CAN_DO) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                floatView.moved = false;
                floatView.touchX = event.getX();
                floatView.touchY = event.getY();
                Rect rect = new Rect();
                floatView.contentView.getGlobalVisibleRect(rect);
                floatView.downRawX = event.getRawX();
                floatView.downRawY = event.getRawY();
                // The last raw position starts at the press point, so both coordinate pairs are
                // set before any ACTION_MOVE arrives.
                floatView.lastRawX = floatView.downRawX;
                floatView.lastRawY = floatView.downRawY;

                if (floatView.listener != null) {
                    floatView.listener.onDown();
                }

                break;
            case MotionEvent.ACTION_MOVE:
                floatView.lastRawX = event.getRawX();
                floatView.lastRawY = event.getRawY();
                // Early move events only decide whether this is a drag. The event on which isMoved
                // first returns true does not call startMove; moving starts with the next event.
                if (!floatView.moved) {
                    floatView.moved = floatView.isMoved();
                } else {
                    floatView.startMove();
                    if (floatView.listener != null) {
                        floatView.listener.onMove();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (floatView.moved) {
                    if (floatView.listener != null) {
                        floatView.listener.onRelease();
                    }
                } else {
                    if (floatView.listener != null) {
                        floatView.listener.onClick();
                    }
                }
                // Cleared on lift so the next gesture starts as a possible tap; ACTION_CANCEL has
                // no case, so in that case moved keeps its value until the next down.
                floatView.moved = false;
                break;
        }
        return true;
    }
}
