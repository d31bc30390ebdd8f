package com.caltavik.content;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.caltavik.content";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wl";
  public static final String VERSION_CODE = "207094";
  public static final boolean IS_WHITE_LABELED_APP = true;
  public static final String SCORM_SOCKET_URL = "https://qna-notifs.svc.example";
}
