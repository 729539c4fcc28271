// Stand-in for the game service SDK's pay screen: no pay flow is rebuilt, each member shows its
// outcome in a toast or opens the next screen.
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

public class PayListActivity extends Activity {

    public static class PayLimitHandler {
        public final PayListActivity activity;

        public PayLimitHandler(PayListActivity activity) {
            this.activity = activity;
        }
    }

    public void notifyOrderFailed(int code, String message) {
        Toast.makeText(this, "订单失败 " + code + " " + message, Toast.LENGTH_SHORT).show();
    }

    public void notifyPayPoxySuccess(String orderId) {
        Toast.makeText(this, "订单成功 " + orderId, Toast.LENGTH_SHORT).show();
    }

    public void makeSubmitOrder() {
        Toast.makeText(this, "提交订单", Toast.LENGTH_SHORT).show();
    }

    public void openMiPayAnti() {
        startActivity(new Intent(this, MiPayAntiActivity.class));
    }
}
