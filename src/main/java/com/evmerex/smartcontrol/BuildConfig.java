package com.evmerex.smartcontrol;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evmerex.smartcontrol";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "baidu";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.3.2";
  public static final int ENV_SETTING = 2;
}
