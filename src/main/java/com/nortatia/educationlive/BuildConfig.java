package com.nortatia.educationlive;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.nortatia.educationlive";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 64;
    public static final String VERSION_NAME = "2.2.34";
}
