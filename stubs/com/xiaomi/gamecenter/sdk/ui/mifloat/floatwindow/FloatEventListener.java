// Stand-in for the game service SDK's float window callbacks, as FloatEventHandler implements them.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

public interface FloatEventListener {
    void onMove();

    void savePosition(int x, int y);

    void onDown();

    void onClick();

    void onRelease();

    void delayHide();
}
