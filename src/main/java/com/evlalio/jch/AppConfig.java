/*
 * Build-time constants; MainActivity compares VERSION_CODE with the version the server reports to
 * decide whether to offer an update.
 */
package com.evlalio.jch;

public final class AppConfig {
    public static final String APPLICATION_ID = "com.evlalio.jch";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "yingyongbao";
    public static final boolean DEBUG = false;
    public static final boolean LOG_ENABLED = false;
    public static final String VERSION_NAME = "3.1.0";
    public static final int VERSION_CODE = 310;
}
