// Stand-in for the game service SDK's payment result callback.
package com.xiaomi.hy.dj;

public interface PayResultCallback {
    void onError(int errcode, String errMsg);

    void onSuccess(String orderID);
}
