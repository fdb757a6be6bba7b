package com.mobile.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.mobile.whjjapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "standard";
  public static final int VERSION_CODE = 120;
  public static final String VERSION_NAME = "V1.2.0";
  // Fields from build type: release
  public static final String BASE_URL = "http://203.0.113.10:2180/emergency-center";
}
