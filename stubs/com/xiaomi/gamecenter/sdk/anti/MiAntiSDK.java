// Stand-in for the game service SDK's anti-addiction module: no anti-addiction rule is in force.
package com.xiaomi.gamecenter.sdk.anti;

public class MiAntiSDK {
    public static final int STATE_NONE = 0;

    public static int getAntiState() {
        return STATE_NONE;
    }
}
