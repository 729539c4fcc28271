/*
 * Asks for privacy consent before game login, then signs in and starts a license check. On create,
 * checkPrivacyAgreement reads a stored consent flag. When the flag is set, the SDK is told the
 * user agreed and login starts at once. Otherwise a dialog that cannot be cancelled shows a web
 * page and asks for consent. Agreeing runs the same two calls and stores the flag, while refusing
 * kills the process. Login results arrive in loginListener, which on success stores the account in
 * a static field and builds a License whose handler receives the outcome.
 */
package com.sdk.migame.payment;

import app.sdk.callbacks.ExitHandler;
import app.sdk.callbacks.LicenseHandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.newlicense.License;

public class MainActivity extends Activity {

    /**
     * Static, so the last successful login stays reachable without an activity instance; it stays
     * null until a result with code 0 arrives.
     */
    public static MiAccountInfo account;
    /**
     * Assigned only after a successful login, so it is null before that.
     */
    public License license;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to the SDK exit flow with an ExitHandler, so this key never
        // finishes the activity directly; other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MiCommplatform.getInstance().miAppExit(this, new ExitHandler(this));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void checkPrivacyAgreement() {
        // The same string serves as both the preferences file name and the key; a missing key
        // reads as false, so the first launch shows the dialog.
        SharedPreferences preferences = getSharedPreferences("userAgreementResult", MODE_PRIVATE);
        boolean isAgreed = preferences.getBoolean("userAgreementResult", false);

        if (isAgreed) {
            MiCommplatform.getInstance().onUserAgreed(this);
            MiCommplatform.getInstance().miLogin(this, loginListener);
        } else {
            // Layout and view ids are looked up by name at run time, so a resource that is missing
            // yields id 0.
            int layoutId = getResources().getIdentifier("dialog_privacy_show", "layout", getPackageName());
            
            Log.e("MainActivity"," layoutId = "+layoutId);
            int webViewId = getResources().getIdentifier("WebView_1", "id", getPackageName());
            Log.e("MainActivity"," webViewId = "+webViewId);

            View dialogView = View.inflate(this, layoutId, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("重要提示");
            builder.setView(dialogView);
            builder.setPositiveButton("同意", (dialog, which) -> onAgreeClicked(preferences, dialog, which));
            builder.setNegativeButton("拒绝", (dialog, which) -> {
                dialog.dismiss();
                Process.killProcess(Process.myPid());
            });
    
            // Because the dialog cannot be cancelled, back presses and outside taps do not dismiss
            // it; only the two buttons close it.
            builder.setCancelable(false);
            builder.create().show();
    
            // The WebView is found in the inflated dialogView, not in the activity layout, so the
            // id must belong to dialog_privacy_show.
            WebView privacyWebView = dialogView.findViewById(webViewId);
            privacyWebView.loadUrl("https://privacy.example/Privacy/Web/privacy_cn.htm");
    
    
            privacyWebView.getSettings().setJavaScriptEnabled(true);
            // Loading the URL here and returning true keeps link navigation inside this WebView
            // instead of passing it to another app.
            privacyWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
        }

    }

    /**
     * Login starts before the flag is written; apply() saves asynchronously, so the flag is ready
     * for the next launch without blocking the click.
     */
    private void onAgreeClicked(SharedPreferences preferences, DialogInterface dialog, int which) {
        MiCommplatform.getInstance().onUserAgreed(this);
        MiCommplatform.getInstance().miLogin(this, loginListener);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("userAgreementResult", true);
        editor.apply();
        dialog.dismiss();
    }
          



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        checkPrivacyAgreement();
    }


    /**
     * Code 0 is success; the other listed codes only show a toast, unlisted codes are ignored, and
     * nothing here retries the login.
     */
    public OnLoginProcessListener loginListener = new OnLoginProcessListener() {
        @Override
        public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
            switch (code) {
                case -18006:
                    showToast(MainActivity.this, "正在执行，请不要重复操作");
                    break;
                case -12:
                    showToast(MainActivity.this, "取消登录");
                    break;
                case -102:
                    showToast(MainActivity.this, "登陆失败");
                    break;
                case 0:
                    account = miAccountInfo;
                    showToast(MainActivity.this, "登录成功\nuid:" + account.getUid() + "\nsessionId:" + account.getSessionId() + "\nnikeName:" + account.getNikename());

                    // userAgreed is passed as true, because checkLicense otherwise stops on its
                    // consent error path; isDebug is false.
                    license = new License(MainActivity.this, false, true, new LicenseHandler(MainActivity.this));
                    license.checkLicense();

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows a short toast on the given activity; the listener passes MainActivity.this because it
     * runs inside an anonymous class.
     */
    public static void showToast(MainActivity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

}
