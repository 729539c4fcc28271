// Stand-in for the game service SDK's anti-addiction pay notice screen.
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

public class MiPayAntiActivity extends Activity {

    public void openSecondPayAntiDialog() {
        new AlertDialog.Builder(this).setTitle("防沉迷提示").setMessage("请完成实名认证后支付").show();
    }

    public void openVerifyWebView() {
        startActivity(new Intent(this, MiVerifyActivity.class));
    }
}
