/*
 * Shows an alert dialog on the held activity. Building and showing a dialog needs the UI thread,
 * so run() has to execute there. Its only button is ConsentErrorClickListener, which sends finish
 * code 5002.
 */
package com.xiaomi.gamecenter.sdk.newlicense;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shown when License is built without consent; it says consent must be collected first, and
 * confirming ends the app.
 */
public final class ConsentErrorRunnable implements Runnable {
    public final License a;
    public Activity b;
    public ConsentErrorRunnable(License license, Activity activity) {
        this.a = license;
        this.b = activity;
    }
    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.b);
        builder.setTitle("SDK接入错误");
        builder.setMessage("游戏首次启动需要有隐私协议告知用户搜集相关信息的用途(开发者自己实现)，并且在用户同意后调用License第三个参数为true通知SDK用户已经授权");
        // Passing this gives the listener access to the License through field a.
        builder.setPositiveButton("确定", new ConsentErrorClickListener(this));
        builder.create().show();
    }
}
