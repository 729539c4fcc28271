// Stand-in for the game service SDK's force intercept listener.
package com.xiaomi.gamecenter.sdk;

public interface OnForceInterceptActionListenter {
    void action(String packageName);

    void onClose();
}
