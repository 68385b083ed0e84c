package com.pririrex.notepad;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.pririrex.notepad";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "1.2.12";
    public static final int VERSION_CODE = 19;
}
