package io.piano.android.id.google;

/**
 * Automatically generated file. DO NOT MODIFY
 */
@SuppressWarnings({"all"})
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "io.piano.android.id.google";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "2.0.0";
}
