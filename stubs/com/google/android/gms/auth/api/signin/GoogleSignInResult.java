/*
 * Plain stand-in for Google Sign-In's result, which can't be had here: it succeeds when it holds
 * an account.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {
    private final GoogleSignInAccount signInAccount;
    private final Status status;

    public GoogleSignInResult(GoogleSignInAccount signInAccount, Status status) {
        this.signInAccount = signInAccount;
        this.status = status;
    }

    /**
     * The SDK judges success by the status; this by a held account.
     */
    public boolean isSuccess() {
        return signInAccount != null;
    }

    public Status getStatus() {
        return status;
    }

    public GoogleSignInAccount getSignInAccount() {
        return signInAccount;
    }
}
