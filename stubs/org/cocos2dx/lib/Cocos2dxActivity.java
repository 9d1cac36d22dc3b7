/*
 * Plain stand-in for the Cocos2d-x engine's activity, which can't be had here. It runs no engine:
 * runOnGLThread posts to the main looper, standing in for the GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
