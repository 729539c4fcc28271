// Stand-in for the game service SDK's verification page callback.
package com.xiaomi.gamecenter.sdk.web;

public interface VerifyResultCallback {
    void onVerifyFailed();

    void onVerifySuccess();
}
