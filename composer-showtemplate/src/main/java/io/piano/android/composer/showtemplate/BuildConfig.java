package io.piano.android.composer.showtemplate;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.piano.android.composer.showtemplate";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.0.1";
  public static final int VERSION_CODE = -1;
}
