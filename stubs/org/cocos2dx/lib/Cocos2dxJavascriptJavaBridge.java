/*
 * Plain stand-in for the Cocos2d-x engine's Java-to-JavaScript bridge, which can't be had here. It
 * runs no script: evalString writes the script that the engine would run to the Android log.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
