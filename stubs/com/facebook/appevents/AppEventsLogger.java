/*
 * Plain stand-in for the Facebook SDK's app events, which can't be had here: each event is written
 * to the Android log.
 */
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Calls only log under this tag; the SDK sends events to Facebook.
 */
public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Context context) {
        Log.i(TAG, "activateApp");
    }

    public void logEvent(String eventName) {
        Log.i(TAG, "logEvent: " + eventName);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        Log.i(TAG, "logPurchase: " + purchaseAmount.toPlainString() + " " + currency.getCurrencyCode());
    }
}
