// Stand-in for the game service SDK's float window report: it logs that the float was shown.
package com.xiaomi.gamecenter.sdk.ui.mifloat.report;

import com.xiaomi.gamecenter.sdk.log.Logger;

public class MiFloatDataReport {
    public static void reportShow() {
        Logger.d("MiFloatDataReport", "reportShow");
    }
}
