// Stand-in for the game service SDK's float window settings: the position and the "skip tip"
// choice in SharedPreferences.
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class FloatPositionStore {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("mi_float", Context.MODE_PRIVATE);
    }

    public static void savePosition(Context context, MiFloatPosition position) {
        preferences(context).edit().putInt("x", position.getX()).putInt("y", position.getY()).apply();
    }

    /**
     * With nothing saved, the float starts at the left edge, a third of the way down.
     */
    public static MiFloatPosition getPosition(Context context) {
        MiFloatPosition position = new MiFloatPosition();
        position.setX(preferences(context).getInt("x", 0));
        position.setY(preferences(context).getInt("y", context.getResources().getDisplayMetrics().heightPixels / 3));
        return position;
    }

    public static void saveSkipTip(Context context) {
        preferences(context).edit().putBoolean("skip_tip", true).apply();
    }

    public static boolean shouldSkipTip(Context context) {
        return preferences(context).getBoolean("skip_tip", false);
    }
}
