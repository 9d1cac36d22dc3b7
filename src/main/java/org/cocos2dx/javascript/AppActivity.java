/*
 * Sets up the script's native bridges once the engine activity exists, handing Facebook and Google
 * their ids from string resources and Firebase only the activity, and passes each activity result
 * on to Facebook, then to Google.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import com.selroro.club.R;

import facebook.FacebookNative;
import google.FirebaseNative;
import google.GooglePlusNative;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: creates the native bridges that the script calls and hands them its
 * activity results.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The engine activity's own set-up runs before any bridge is handed the activity.
        super.onCreate(savedInstanceState);
        FacebookNative.getInstance().init(getString(R.string.facebook_app_id), this);
        GooglePlusNative.getInstance().init(getString(R.string.google_web_client_id), this);
        FirebaseNative.getInstance().init(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both bridges get every result, whatever its request code; Firebase gets none.
        FacebookNative.getInstance().onActivityResult(requestCode, resultCode, data);
        GooglePlusNative.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
