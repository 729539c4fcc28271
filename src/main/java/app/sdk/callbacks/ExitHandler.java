/*
 * Ends the app's own process when the exit callback reports code 10001; any other code leaves the
 * app running.
 */
package app.sdk.callbacks;

import com.sdk.migame.payment.MainActivity;
import com.xiaomi.gamecenter.sdk.OnExitListner;

public class ExitHandler implements OnExitListner {
    public ExitHandler(MainActivity activity) {
    }

    @Override
    public void onExit(int code) {
        if (code == 10001) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
