// Stand-in for the game service SDK's analytics service: it logs each event it is given under the
// tag DataCollect, and sends nothing.
package com.xiaomi.gamecenter.sdk.statistics;

import android.util.Log;

public class DataCollectFactory {
    public static final String TAG = "DataCollect";
    private static final DataCollectFactory INSTANCE = new DataCollectFactory();

    public static DataCollectFactory getInstance() {
        return INSTANCE;
    }

    public void trackNum(OneTrackNumBean bean) {
        Log.i(TAG, "trackNum " + bean);
    }

    public void trackPV(OneTrackEventBean bean) {
        Log.i(TAG, "trackPV " + bean);
    }
}
