/*
 * Handles the underlined exit link by reporting the same finish code the primary button reports
 * for types 0, 1 and 2, without opening anything.
 */
package com.xiaomi.gamecenter.sdk.newlicense.b;

import android.view.View;

public final class SecondaryClickListener implements View.OnClickListener {
    public LicenseDialog dialog;

    public SecondaryClickListener(LicenseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (LicenseDialog.getCallBack(dialog) == null) {
            return;
        }
        // Types 3 and 5 never show this link, so they have no branch here.
        if (LicenseDialog.getDialogType(dialog) == 0) {
            LicenseDialog.getCallBack(dialog).onFinishApp(4002);
        } else if (LicenseDialog.getDialogType(dialog) == 1) {
            LicenseDialog.getCallBack(dialog).onFinishApp(1000);
        } else if (LicenseDialog.getDialogType(dialog) == 2) {
            LicenseDialog.getCallBack(dialog).onFinishApp(1001);
        }
    }

}
