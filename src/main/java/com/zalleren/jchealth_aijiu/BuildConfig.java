package com.zalleren.jchealth_aijiu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalleren.jchealth_aijiu";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jchealth";
  public static final int VERSION_CODE = 62;
  public static final String VERSION_NAME = "0.6.2";
}
