// Stand-in for the game service SDK's float view: a plain orange circle placed by translation in
// the manager's container. Its touch listener is the launcher's FloatTouchListener.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MiFloatView extends FrameLayout {

    public enum STATUS {
        NORMAL, DISABLE, NOTHING_CAN_DO, LEFT_HIDE, RIGHT_HIDE
    }

    public STATUS status = STATUS.NORMAL;
    public FloatEventListener listener;
    public final TextView contentView;
    public final int floatSize;
    public boolean moved;
    public float touchX, touchY, downRawX, downRawY, lastRawX, lastRawY;
    public int posX, posY;
    private int startX, startY;
    private float gestureRawX = Float.NaN, gestureRawY = Float.NaN;

    public MiFloatView(Context context) {
        super(context);
        floatSize = (int) (48 * context.getResources().getDisplayMetrics().density);
        contentView = new TextView(context);
        contentView.setText("米");
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextColor(Color.WHITE);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.rgb(0xFF, 0x67, 0x00));
        contentView.setBackground(circle);
        addView(contentView, new LayoutParams(floatSize, floatSize));
        setOnTouchListener(new FloatTouchListener(this));
    }

    /**
     * True once the finger has left the touch slop of the down point, so a move past the slop
     * starts a drag.
     */
    public boolean isMoved() {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return Math.abs(lastRawX - downRawX) >= slop || Math.abs(lastRawY - downRawY) >= slop;
    }

    /**
     * Follows the finger from where the float stood when the gesture began, and saves the place.
     */
    public void startMove() {
        if (gestureRawX != downRawX || gestureRawY != downRawY) {
            gestureRawX = downRawX;
            gestureRawY = downRawY;
            startX = posX;
            startY = posY;
        }
        moveTo(startX + (int) (lastRawX - downRawX), startY + (int) (lastRawY - downRawY));
        if (listener != null) {
            listener.savePosition(posX, posY);
        }
    }

    /**
     * Back to where the float stood when the last drag began.
     */
    public void moveToDragStart() {
        moveTo(startX, startY);
    }

    public void moveTo(int x, int y) {
        posX = x;
        posY = y;
        setX(x);
        setY(y);
    }

    public void refresh() {
        setAlpha(status == STATUS.NORMAL ? 1f : 0.5f);
    }

    public void showNormal() {
        setAlpha(1f);
    }

    /**
     * Half of the float goes past the nearer screen edge.
     */
    public void hideToEdge() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        boolean left = posX + floatSize / 2 < screenWidth / 2;
        status = left ? STATUS.LEFT_HIDE : STATUS.RIGHT_HIDE;
        setX(left ? -floatSize / 2 : screenWidth - floatSize / 2);
        setAlpha(0.5f);
    }

    public void showFromLeft() {
        moveTo(0, posY);
    }

    public void showFromRight() {
        moveTo(getResources().getDisplayMetrics().widthPixels - floatSize, posY);
    }
}
