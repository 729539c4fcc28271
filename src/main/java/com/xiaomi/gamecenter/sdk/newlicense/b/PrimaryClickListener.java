/*
 * Handles the dialog's main button. Depending on the dialog type, it opens an install or purchase
 * page and then reports a finish code to the callback, if one is set. Type 0 reports 4002, type 1
 * reports 1000, type 2 reports 1001, type 3 reports 4001 and type 5 reports 5001; types 3 and 5
 * only report.
 */
package com.xiaomi.gamecenter.sdk.newlicense.b;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.xiaomi.gamecenter.sdk.newlicense.c.LicenseHelper;
import com.xiaomi.gamecenter.sdk.newlicense.util.DeviceUtils;

public final class PrimaryClickListener implements View.OnClickListener {
    public LicenseDialog dialog;

    public PrimaryClickListener(LicenseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Clicks that DeviceUtils.isRapidRepeat() flags are dropped, so a double tap does not
        // start two activities or report twice.
        if (DeviceUtils.isRapidRepeat()) {
            return;
        }
        if (LicenseDialog.getDialogType(dialog) == 0) {
            Intent intent;
            // A store page is opened only when the signature check fails, isBlackShark() is true
            // or the app is not installed; otherwise nothing is launched and only the finish code
            // is reported.
            if (!DeviceUtils.isGameCenterSignatureValid(LicenseDialog.getContext(dialog)) || DeviceUtils.isBlackShark() || !DeviceUtils.isGameCenterInstalled(LicenseDialog.getContext(dialog))) {
                // With a valid signature and isBlackShark() false the first web address is used;
                // every other case falls back to the second.
                if (DeviceUtils.isGameCenterSignatureValid(LicenseDialog.getContext(dialog)) && !DeviceUtils.isBlackShark()) {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("https://appstore.example/details?id=com.xiaomi.gamecenter"));
                } else {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("http://games.example/mobile?channel=meng_1439_25_android"));
                }
                LicenseDialog.getContext(dialog).startActivity(intent);
            }
            if (LicenseDialog.getCallBack(dialog) == null) {
                return;
            }
            LicenseDialog.getCallBack(dialog).onFinishApp(4002);
        } else if (LicenseDialog.getDialogType(dialog) == 1 || LicenseDialog.getDialogType(dialog) == 2) {
            // The purchase link is built from the running game's own package name; an empty name
            // stops here without launching or reporting.
            String gamePackageName = LicenseDialog.getContext(dialog).getApplicationContext().getPackageName();
            LicenseHelper.log("gamePackageName： " + gamePackageName);
            if (TextUtils.isEmpty(gamePackageName)) {
                return;
            }
            Uri uri = Uri.parse("migamecenter://game_info_act?pkgname=" + gamePackageName + "&purchase=true");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            LicenseDialog.getContext(dialog).startActivity(intent);
            if (LicenseDialog.getCallBack(dialog) == null) {
                return;
            }
            if (LicenseDialog.getDialogType(dialog) == 1) {
                LicenseDialog.getCallBack(dialog).onFinishApp(1000);
            } else {
                LicenseDialog.getCallBack(dialog).onFinishApp(1001);
            }
        } else if (LicenseDialog.getDialogType(dialog) == 3) {
            if (LicenseDialog.getCallBack(dialog) == null) {
                return;
            }
            LicenseDialog.getCallBack(dialog).onFinishApp(4001);
        } else if (LicenseDialog.getDialogType(dialog) == 5) {
            if (LicenseDialog.getCallBack(dialog) == null) {
                return;
            }
            LicenseDialog.getCallBack(dialog).onFinishApp(5001);
        }
    }

}
