package com.elvalia.dingdangmall;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elvalia.dingdangmall";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi";
  public static final int VERSION_CODE = 27;
  public static final String VERSION_NAME = "2.4.8";
  public static final boolean ENABLE_LOGGING = false;
}
