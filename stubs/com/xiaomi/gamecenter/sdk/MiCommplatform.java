// Stand-in for the game service SDK's sign-in service, which is not rebuilt: a local account of
// this device (uid kept in its own preferences, a new session id each sign-in), answered later on
// the main thread; the float window is shown after a successful sign-in.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;

import java.util.Random;
import java.util.UUID;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loginPending;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void onUserAgreed(Activity activity) {
        Log.i(TAG, "user agreed to the privacy policy");
    }

    /**
     * A sign-in made while another is unanswered gets -18006.
     */
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (loginPending) {
            mainHandler.post(() -> listener.finishLoginProcess(-18006, null));
            return;
        }
        loginPending = true;
        mainHandler.post(() -> {
            loginPending = false;
            SharedPreferences preferences = activity.getSharedPreferences("mi_account", Activity.MODE_PRIVATE);
            long uid = preferences.getLong("uid", 0);
            if (uid == 0) {
                uid = 1000000 + new Random().nextInt(9000000);
                preferences.edit().putLong("uid", uid).apply();
            }
            listener.finishLoginProcess(0, new MiAccountInfo(uid, UUID.randomUUID().toString(), "player" + uid));
            MiFloatManager.getInstance(activity).showFloat();
        });
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(10001);
    }
}
