/*
 * Builds a license dialog that cannot be cancelled and whose message, button labels and layout
 * depend on an integer dialogType. The constructor stores the context, type and callback. onCreate
 * then assembles a vertical layout in code: a message line, a primary button wired to
 * PrimaryClickListener and, except for types 3 and 5, an underlined exit link wired to
 * SecondaryClickListener. The listeners read the stored state back through the static getters and
 * report the outcome to the callback as a finish code.
 */
package com.xiaomi.gamecenter.sdk.newlicense.b;

import static com.xiaomi.gamecenter.sdk.newlicense.c.LicenseHelper.dpToPx;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.newlicense.LicenseCallBack;

public final class LicenseDialog extends AlertDialog {
    public Context context;
    public int dialogType;/*0:需要安装游戏中心; 1、2:需要购买游戏; 3:需要联网验证; 5:已超过该账号支持的最大设备数*/
    /**
     * May be null; both listeners check for null before calling onFinishApp.
     */
    public LicenseCallBack callBack;

    public LicenseDialog(Context context, int dialogType, LicenseCallBack callBack) {
        super(context);
        this.context = context;
        this.dialogType = dialogType;
        this.callBack = callBack;
    }

    /**
     * Overridden empty so the back key does nothing; with setCancelable(false) and
     * setCanceledOnTouchOutside(false), the user can leave only through the dialog's buttons.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Root container: white, vertically stacked and centered, filling the window.
        LinearLayout dialogLinearLayout = new LinearLayout(this.context);
        dialogLinearLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLinearLayout.setGravity(Gravity.CENTER);
        dialogLinearLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        dialogLinearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout
                .LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // All sizes go through dpToPx, so the layout scales with screen density; the message box
        // is 266.67 by 49.33 dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (dpToPx(this.context, 266.67f), dpToPx(this.context, 49.33f));
        TextView textView = new TextView(this.context);
        String textinfo = "";
        // Types outside 0, 1, 2, 3 and 5 leave the message empty.
        switch (dialogType) {
            case 0:
                textinfo = "需要安装游戏中心进行安全验证后才能进行游戏";
                break;
            case 1:
                textinfo = "安全验证未通过，请在游戏中心购买后进行游戏";
                break;
            case 2:
                textinfo = "安全验证未通过，请在游戏中心购买后进行游戏";
                break;
            case 3:
                textinfo = "需要联网进行安全验证，请确保游戏&游戏中心均处于联网状态";
                break;
            case 5:
                textinfo = "已超过该账号支持的最大设备数";
                break;
        }
        textView.setText(textinfo);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
        textView.setTextColor(Color.parseColor("#FF000000"));
        layoutParams.setMargins(0, dpToPx(this.context, 10f), 0, 0);
        textView.setLayoutParams(layoutParams);
        // Only the left side gets padding, so the message starts 8 dp in from the edge of its box.
        textView.setPadding(dpToPx(this.context, 8f), 0, 0, 0);
        dialogLinearLayout.addView(textView);

        layoutParams = new LinearLayout.LayoutParams(dpToPx(this.context, 233.33f),
                dpToPx(this.context, 40f));
        // A rounded, filled background that makes the second text view look like a button.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#14B9C7"));
        drawable.setCornerRadius(dpToPx(this.context, 4f));
        textView = new TextView(this.context);
        // setBackground exists from API 16; older releases need the setBackgroundDrawable call
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            textView.setBackground(drawable);
        } else {
            textView.setBackgroundDrawable(drawable);
        }
        textView.setGravity(Gravity.CENTER);
        textinfo = "";
        // Types 0, 1 and 2 name the action the primary button starts; types 3 and 5 offer only
        // exit.
        switch (dialogType) {
            case 0:
                textinfo = "去安装";
                break;
            case 1:
                textinfo = "去购买";
                break;
            case 2:
                textinfo = "去购买";
                break;
            case 3:
                textinfo = "退出";
                break;
            case 5:
                textinfo = "退出";
        }
        textView.setText(textinfo);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        textView.setTextColor(Color.parseColor("#FFFFFFFF"));
        if (dialogType == 3) {
            layoutParams.setMargins(0, dpToPx(this.context, 35f), 0, 0);
        } else {
            layoutParams.setMargins(0, dpToPx(this.context, 17f), 0, 0);
        }
        textView.setLayoutParams(layoutParams);
        textView.setOnClickListener(new PrimaryClickListener(this));
        dialogLinearLayout.addView(textView);

        // The separate exit link appears only where the primary button does something other than
        // exit, so types 3 and 5 show a single button.
        if (dialogType != 3 && dialogType != 5) {
            layoutParams = new LinearLayout.LayoutParams(dpToPx(this.context, 28f),
                    dpToPx(this.context, 18.67f));
            textView = new TextView(this.context);
            Spanned sp = Html.fromHtml("<u>退出<u>");
            textView.setText(sp);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            textView.setTextColor(Color.parseColor("#99000000"));
            layoutParams.setMargins(0, dpToPx(this.context, 16.67f), 0, 0);
            textView.setLayoutParams(layoutParams);
            textView.setOnClickListener(new SecondaryClickListener(this));
            dialogLinearLayout.addView(textView);
        }
        setContentView(dialogLinearLayout);
        // The window size is fixed at 300 by 195.67 dp; these attributes take effect only when
        // written back with setAttributes after the background and cancel flags are set.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = dpToPx(this.context, 300f);
        lp.height = dpToPx(this.context, 195.67f);

        // The rounded white drawable replaces the window's default background so the dialog gets 6
        // dp corners.
        GradientDrawable dialogDrawable = new GradientDrawable();
        dialogDrawable.setColor(Color.parseColor("#FFFFFFFF"));
        dialogDrawable.setCornerRadius(dpToPx(this.context, 6f));
        this.getWindow().setBackgroundDrawable(dialogDrawable);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.getWindow().setAttributes(lp);

    }

    /**
     * Static getters give the click listeners access to the dialog's fields.
     */
    public static int getDialogType(LicenseDialog dialog) {
        return dialog.dialogType;
    }

    public static Context getContext(LicenseDialog dialog) {
        return dialog.context;
    }

    public static LicenseCallBack getCallBack(LicenseDialog dialog) {
        return dialog.callBack;
    }

}
