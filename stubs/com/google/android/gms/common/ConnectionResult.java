/*
 * Plain stand-in for Google Play services' connection result, which can't be had here.
 */
package com.google.android.gms.common;

import android.app.PendingIntent;

/**
 * Only stores its constructor values; lacks Play services' isSuccess and hasResolution checks.
 */
public class ConnectionResult {
    private final int errorCode;
    private final PendingIntent resolution;
    private final String errorMessage;

    public ConnectionResult(int errorCode, PendingIntent resolution, String errorMessage) {
        this.errorCode = errorCode;
        this.resolution = resolution;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public PendingIntent getResolution() {
        return resolution;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
