// Stand-in for the game service SDK's drop zone at the bottom of the screen: a plain bar, grey
// while idle and red while the dragged float is over it.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.Color;
import android.view.View;

public class FloatMenuHolder extends View {
    public final MiFloatManager manager;
    public boolean menuVisible;

    public FloatMenuHolder(MiFloatManager manager) {
        super(manager.container.getContext());
        this.manager = manager;
        setMenuVisible(false);
    }

    public void setMenuVisible(boolean visible) {
        menuVisible = visible;
        setBackgroundColor(visible ? Color.argb(0xCC, 0xD0, 0x30, 0x30) : Color.argb(0x66, 0x80, 0x80, 0x80));
    }
}
