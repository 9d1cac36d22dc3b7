/*
 * Plain stand-in for a Google Play services API key, which can't be had here.
 */
package com.google.android.gms.common.api;

public final class Api<O> {
}
