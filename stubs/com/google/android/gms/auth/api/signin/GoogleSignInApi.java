/*
 * Plain stand-in for Google Sign-In's API, which can't be had here. The sign-in screen's intent
 * carries the client's options; its result carries the account in the extras named here, and no
 * result intent, as when the user backs out, gives no result.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";
    public static final String EXTRA_OPTIONS = "options";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_ID_TOKEN = "id_token";

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN).putExtra(EXTRA_OPTIONS, client.getApiOptions(Auth.GOOGLE_SIGN_IN_API));
    }

    /**
     * The SDK parses its own account and status extras; this reads the plain extras named above,
     * and a result without an id fails.
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        String id = data.getStringExtra(EXTRA_ID);
        if (id == null) {
            return new GoogleSignInResult(null, new Status("no account in the sign-in result", null));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(id, data.getStringExtra(EXTRA_EMAIL),
                data.getStringExtra(EXTRA_ID_TOKEN));
        return new GoogleSignInResult(account, new Status(null, null));
    }
}
