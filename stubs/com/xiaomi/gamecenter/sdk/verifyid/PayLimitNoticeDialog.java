// Stand-in for the game service SDK's pay limit notice: only its button listener type.
package com.xiaomi.gamecenter.sdk.verifyid;

public class PayLimitNoticeDialog {
    public interface OnNoticeClickListener {
        void onCancel();

        void onConfirm();
    }
}
