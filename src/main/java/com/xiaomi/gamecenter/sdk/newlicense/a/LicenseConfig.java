/*
 * Holds a global switch that enables the SDK's debug logging.
 */
package com.xiaomi.gamecenter.sdk.newlicense.a;

public final class LicenseConfig {
    public static boolean debugEnabled;
}
