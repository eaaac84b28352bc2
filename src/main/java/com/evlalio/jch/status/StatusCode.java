/*
 * Holds integer status codes as constants: 200 and 404 plus three named only by number.
 */
package com.evlalio.jch.status;

public final class StatusCode {
    public static final int STATUS_OK = 200;

    public static final int STATUS_NOT_FOUND = 404;

    public static final int STATUS_CODE_600 = 600;
    public static final int STATUS_CODE_800 = 800;
    public static final int STATUS_CODE_804 = 804;
}
