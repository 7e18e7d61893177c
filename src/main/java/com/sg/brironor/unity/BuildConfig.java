package com.sg.brironor.unity;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APP_ID = "4784";
  public static final String BANNER_POS_ID = "21396";
  public static final String INTERSTITIAL_POS_ID = "21393";
  public static final String RWDVd_POS_ID = "21394";
  public static final String NATIVE_POS_ID = "4502";

  public static final String LIBRARY_PACKAGE_NAME = "com.sg.brironor.unity";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "m4399";
  public static final String MAIN_ACTIVITY = "org.cocos2dx.javascript.AppActivity";
  public static final String gamekey = "132808";
  public static final String SPLASH_ID = "21395";
  public static final String orientation = "landscape";
}
