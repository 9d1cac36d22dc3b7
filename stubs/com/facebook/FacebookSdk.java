/*
 * Plain stand-in for the Facebook SDK's set-up, which can't be had here: it keeps the app id.
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    private static String applicationId;

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static void sdkInitialize(Context context) {
        // Only logs, where the SDK initializes itself.
        Log.i("FacebookSdk", "sdkInitialize: " + applicationId);
    }
}
