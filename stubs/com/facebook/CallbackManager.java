/*
 * Plain stand-in for the Facebook SDK's callback manager, which can't be had here. It reads the
 * stand-in login screen's result, for LoginManager's request code only, and signs the account in.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class CallbackManager {
    private FacebookCallback<LoginResult> loginCallback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void setLoginCallback(FacebookCallback<LoginResult> callback) {
        loginCallback = callback;
    }

    /**
     * The SDK reads its own login activity's result; this reads the stub LoginManager's extras,
     * and an error extra wins over the result code.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE || loginCallback == null) {
            return false;
        }
        String error = data == null ? null : data.getStringExtra(LoginManager.EXTRA_ERROR);
        if (error != null) {
            loginCallback.onError(new FacebookException(error));
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            AccessToken token = new AccessToken(data.getStringExtra(LoginManager.EXTRA_TOKEN),
                    data.getStringExtra(LoginManager.EXTRA_USER_ID),
                    data.getStringExtra(LoginManager.EXTRA_NAME),
                    data.getStringExtra(LoginManager.EXTRA_EMAIL));
            AccessToken.setCurrentAccessToken(token);
            loginCallback.onSuccess(new LoginResult(token));
        } else {
            loginCallback.onCancel();
        }
        return true;
    }
}
