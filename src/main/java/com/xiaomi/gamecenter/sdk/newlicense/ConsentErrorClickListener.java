/*
 * Positive-button handler for ConsentErrorRunnable's dialog; it reaches the License through that
 * runnable's field a, so it takes the runnable rather than the activity.
 */
package com.xiaomi.gamecenter.sdk.newlicense;

import android.content.DialogInterface;

/**
 * Ends the app with code 5002 before closing the dialog.
 */
public final class ConsentErrorClickListener implements DialogInterface.OnClickListener {
    public ConsentErrorRunnable a;

    public ConsentErrorClickListener(ConsentErrorRunnable dialogTask) {
        this.a = dialogTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        License.e(this.a.a).onFinishApp(5002);
        dialogInterface.dismiss();
    }
}
