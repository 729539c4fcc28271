// Stand-in for the game service SDK's real-name verification: the listeners waiting for a result.
package com.xiaomi.gamecenter.sdk.verifyid;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;

import java.util.ArrayList;
import java.util.List;

public class VerifyID {
    private static final List<OnRealNameVerifyProcessListener> listeners = new ArrayList<>();

    public static List<OnRealNameVerifyProcessListener> getListeners() {
        return listeners;
    }

    public static void clearListeners() {
        listeners.clear();
    }
}
