/*
 * Plain stand-in for Google Play services' call status, which can't be had here.
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class Status {
    private final String statusMessage;
    private final PendingIntent resolution;

    public Status(String statusMessage, PendingIntent resolution) {
        this.statusMessage = statusMessage;
        this.resolution = resolution;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public PendingIntent getResolution() {
        return resolution;
    }
}
