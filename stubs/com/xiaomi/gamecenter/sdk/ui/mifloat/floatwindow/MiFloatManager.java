// Stand-in for the game service SDK's float window manager: it holds the float, its menu, the drop
// zone and the prompt in an overlay on the activity, and hands them on to the launcher's
// runnables and listeners. Only the handler messages that those send do anything.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatPositionStore;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

public class MiFloatManager {
    public static final String TAG = "MiFloatManager";
    public static MiFloatView mFloatView;
    private static MiFloatManager instance;

    public interface AntiCheckCallback {
        void onConfirm();
    }

    public final Context appContext;
    public final FrameLayout container;
    public final FloatMenuHolder menuView;
    public final ViewGroup.LayoutParams size;
    public View floatMenu;
    public View menuBackground;
    public View menuLayout;
    public boolean menuShowing;
    public boolean needsRefresh;
    public boolean floatShown;

    /**
     * 1003 hides a NORMAL float at the nearer edge, 1008 brings it above the re-added drop zone, 1011
     * brings an edge-hidden float back.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1003 && mFloatView.status == MiFloatView.STATUS.NORMAL) {
                mFloatView.hideToEdge();
            } else if (msg.what == 1008) {
                mFloatView.bringToFront();
            } else if (msg.what == 1011) {
                mFloatView.status = MiFloatView.STATUS.NORMAL;
                mFloatView.showNormal();
                resetFloatState();
            }
        }
    };

    private MiFloatManager(Activity activity) {
        appContext = activity.getApplicationContext();
        container = new FrameLayout(activity);
        activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        size = new ViewGroup.LayoutParams(metrics.widthPixels / 2, (int) (60 * metrics.density));
        menuView = new FloatMenuHolder(this);
        menuView.setX((metrics.widthPixels - size.width) / 2f);
        menuView.setY(metrics.heightPixels - size.height);
    }

    public static MiFloatManager getInstance(Activity activity) {
        if (instance == null || instance.container.getContext() != activity) {
            instance = new MiFloatManager(activity);
        }
        return instance;
    }

    /**
     * Shows the float at its saved position.
     */
    public void showFloat() {
        mFloatView = new MiFloatView(container.getContext());
        mFloatView.listener = new FloatEventHandler(this);
        handler.post(new ShowFloatRunnable(this, FloatPositionStore.getPosition(appContext)));
    }

    public void resetFloatState() {
        mFloatView.listener.delayHide();
    }

    public void cancelHide() {
        handler.removeMessages(1003);
    }

    /**
     * While dragging: re-adds the drop zone when it is not on screen, else marks whether the float
     * is over it.
     */
    public void updateFloatState() {
        if (menuView.getParent() == null) {
            handler.post(new ReattachViewRunnable(this));
        } else {
            menuView.setMenuVisible(isMenuVisible());
        }
    }

    /**
     * True while the float's centre is over the drop zone.
     */
    public boolean isMenuVisible() {
        int centerX = mFloatView.posX + mFloatView.floatSize / 2;
        int centerY = mFloatView.posY + mFloatView.floatSize / 2;
        return centerX >= menuView.getX() && centerX <= menuView.getX() + size.width
                && centerY >= menuView.getY() && centerY <= menuView.getY() + size.height;
    }

    /**
     * Puts the float back where the drag began, saves that place and takes the drop zone away.
     */
    public void restoreFloat() {
        mFloatView.moveToDragStart();
        mFloatView.listener.savePosition(mFloatView.posX, mFloatView.posY);
        FloatViewUtils.removeFromParent(menuView);
        resetFloatState();
    }

    /**
     * A plain menu box beside the float; a tap outside it closes it without a reset.
     */
    public void showFloatMenu() {
        menuBackground = new View(container.getContext());
        menuBackground.setOnClickListener(v -> handler.post(new DismissMenuRunnable(this, false)));
        container.addView(menuBackground, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView menu = new TextView(container.getContext());
        menu.setText("菜单");
        menu.setTextColor(Color.WHITE);
        menu.setBackgroundColor(Color.rgb(0x30, 0x30, 0x30));
        menu.setX(mFloatView.posX + mFloatView.floatSize);
        menu.setY(mFloatView.posY);
        container.addView(menu, new ViewGroup.LayoutParams(mFloatView.floatSize * 3, mFloatView.floatSize));
        floatMenu = menu;
        menuShowing = true;
        mFloatView.bringToFront();
    }

    public void dismissFloatMenu() {
        handler.post(new DismissMenuRunnable(this, true));
    }

    /**
     * The prompt shown when the float is dropped on the drop zone: confirm, or restore the float
     * (remembered when "不再提示" is checked).
     */
    public void showNothingCanDo() {
        Context context = container.getContext();
        View anchorView = new View(context);
        anchorView.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        anchorView.setClickable(true);
        container.addView(anchorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        TextView message = new TextView(context);
        message.setText("浮窗已停用");
        message.setTextColor(Color.BLACK);
        layout.addView(message);
        CheckBox checkBox = new CheckBox(context);
        checkBox.setText("不再提示");
        layout.addView(checkBox);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new ConfirmClickListener(menuView, anchorView));
        layout.addView(confirm);
        Button restore = new Button(context);
        restore.setText("恢复浮窗");
        restore.setOnClickListener(new AntiCheckClickListener(menuView, anchorView, checkBox));
        layout.addView(restore);
        container.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        menuLayout = layout;
    }

    public void checkAntiCheck(int antiState, AntiCheckCallback callback) {
        Logger.d(TAG, "checkAntiCheck " + antiState);
        callback.onConfirm();
    }
}
