package com.garrifen.MonsterFamily.mi;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.garrifen.MonsterFamily.mi";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "1.0.1";
}
