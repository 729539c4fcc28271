/*
 * Maps one result code from LicenseResultCallback.onResult. Code -4 shows a toast, sends finish
 * code 4003 and reports 11. Codes -3, -2, -1 and 5810 pass the activity, a dialog type and the
 * game callback to License.a, hand the result back to License.a, report an event, then run
 * License.g. For example, -1 reports 9 and asks for type 2.
 */
package com.xiaomi.gamecenter.sdk.newlicense;

import android.widget.Toast;

/**
 * Runs on the UI thread with the result code the game center returned.
 */
public final class ResultCodeRunnable implements Runnable {
    /**
     * Field a holds the code and field b the callback, the reverse of the constructor's parameter
     * order.
     */
    public LicenseResultCallback b;
    public int a;

    public ResultCodeRunnable(LicenseResultCallback resultCallback, int code) {
        this.b = resultCallback;
        this.a = code;
    }

    // Maps the game center's result code to a dialog and a report event
    @Override
    public final void run() {
        switch (this.a) {
            // -4 ends the app with code 4003 and builds no dialog.
            case -4:
                Toast.makeText(License.b(this.b.a.a), "安全验证出错，请重启游戏重新验证", Toast.LENGTH_SHORT).show();
                License.e(this.b.a.a).onFinishApp(4003);
                License.f(this.b.a.a).report(11);
                return;
            // Each of these replaces any showing dialog with a new one of a given type, e.g. -2
            // uses type 1 and 5810 uses type 5.
            case -3:
                // Codes -3 and 5810 report after building, while -2 and -1 report before; 5810
                // reports 11, the same event as -4.
                License.a(this.b.a.a, License.a(this.b.a.a, License.b(this.b.a.a), 3, License.e(this.b.a.a)));
                License.f(this.b.a.a).report(10);
                break;
            case -2:
                License.f(this.b.a.a).report(8);
                License.a(this.b.a.a, License.a(this.b.a.a, License.b(this.b.a.a), 1, License.e(this.b.a.a)));
                break;
            case -1:
                License.f(this.b.a.a).report(9);
                License.a(this.b.a.a, License.a(this.b.a.a, License.b(this.b.a.a), 2, License.e(this.b.a.a)));
                break;
            case 5810:
                License.a(this.b.a.a, License.a(this.b.a.a, License.b(this.b.a.a), 5, License.e(this.b.a.a)));
                License.f(this.b.a.a).report(11);
                break;
            // Unknown codes change nothing and show no dialog.
            default:
                return;
        }
        // Reached only by the codes that built a dialog above.
        License.g(this.b.a.a);
    }
}
