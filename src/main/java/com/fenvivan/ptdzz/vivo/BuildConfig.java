package com.fenvivan.ptdzz.vivo;

/**
 * Automatic generated BuildConfig.
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.fenvivan.ptdzz.vivo";
  public static final String BUILD_TYPE = "debug";
  public static final String VERSION_NAME = "1.1";
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final int VERSION_CODE = 1;
}
