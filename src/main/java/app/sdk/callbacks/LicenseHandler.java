/*
 * Answers the license check for one held activity, logging the code and finishing it on failure,
 * or launching the game screen on success.
 */
package app.sdk.callbacks;

import android.content.Intent;
import android.util.Log;

import com.sdk.migame.payment.GameActivity;
import com.sdk.migame.payment.MainActivity;
import com.xiaomi.gamecenter.sdk.newlicense.LicenseCallBack;

public class LicenseHandler implements LicenseCallBack {
    public final MainActivity activity;

    public LicenseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinishApp(int code) {
        Log.e("MainActivity", "CheckLicense===" + code);
        activity.finish();
    }

    @Override
    public void onLicensed() {
        // The host activity stays open underneath, since nothing here finishes it.
        activity.startActivity(new Intent(activity, GameActivity.class));
    }
}
