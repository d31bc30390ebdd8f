package com.caltavik.domain.ui;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.caltavik.domain.ui";
  public static final String APPLICATION_ID = "com.example.learningportal";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wl";
  public static final String VERSION_NAME = "3.3.0";
  public static final boolean IS_WHITE_LABELED_APP = true;
  public static final String COMPANY_URL = "learning-portal.example";
}
