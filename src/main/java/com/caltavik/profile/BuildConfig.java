package com.caltavik.profile;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.example.learningapp";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "wl";
    public static final boolean IS_WHITE_LABELED_APP = true;
    public static final String LIBRARY_PACKAGE_NAME = "com.caltavik.profile";
    public static final String VERSION_NAME = "3.3.0";
}
