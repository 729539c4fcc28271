// Stand-in for the game service SDK's client of the game center service, which is not rebuilt: it
// logs what it is told.
package com.xiaomi.gamecenter.sdk;

import android.util.Log;

public class ServiceClient {
    public static void closeForceIntercept() {
        Log.i("ServiceClient", "closeForceIntercept");
    }
}
