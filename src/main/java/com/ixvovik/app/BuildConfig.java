package com.ixvovik.app;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.ixvovik.app";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 121;
    public static final String VERSION_NAME = "1.2.1";
}
