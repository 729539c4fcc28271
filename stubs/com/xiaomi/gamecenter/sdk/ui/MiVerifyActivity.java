// Stand-in for the game service SDK's verification screen.
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.widget.TextView;

public class MiVerifyActivity extends Activity {

    public void showPayAntiSuccess() {
        TextView success = new TextView(this);
        success.setText("认证成功");
        setContentView(success);
    }
}
