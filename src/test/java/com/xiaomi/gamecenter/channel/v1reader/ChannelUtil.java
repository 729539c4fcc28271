/*
 * readChannelId returns whatever the static channelId holds and ignores its context, so it stays
 * null until something assigns it.
 */
package com.xiaomi.gamecenter.channel.v1reader;

import android.content.Context;

/**
 * The channel reader that DeviceUtils.getChannelId looks up by name; a test sets what it reads.
 */
public class ChannelUtil {
    public static String channelId;

    public static String readChannelId(Context context) {
        return channelId;
    }
}
