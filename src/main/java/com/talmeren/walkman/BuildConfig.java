package com.talmeren.walkman;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BASE_URL = "https://www.app.example/ltsstnew/";
  public static final String AI_BASE_URL = "https://www.app.example/aibotpro/";
  public static final String AI_HELP_URL = "https://www.app.example/specialapp/aiIntroduce";
  public static final String ANCHOR_AI_BASE_URL = "https://aibotpro.app.example/aibotpro/";
  public static final String BURY_POINT_URL = "https://track.tracker.example/track-log/";
  public static final int ENV_TYPE = 7;
  public static final String APPLICATION_ID = "com.talmeren.walkman";
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL = "tencent";
  public static final String FLAVOR = "tencent";
  public static final int VERSION_CODE = 107;
  public static final String VERSION_NAME = "5.7.1";
}
