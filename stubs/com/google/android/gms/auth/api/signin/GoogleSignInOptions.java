/*
 * Plain stand-in for Google Sign-In's options, which can't be had here: they keep what was asked.
 */
package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

public class GoogleSignInOptions implements Serializable {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private boolean requestEmail;
    private String idTokenClientId;
    private String serverClientId;
    private boolean forceCodeForRefreshToken;

    private GoogleSignInOptions copy() {
        GoogleSignInOptions options = new GoogleSignInOptions();
        options.requestEmail = requestEmail;
        options.idTokenClientId = idTokenClientId;
        options.serverClientId = serverClientId;
        options.forceCodeForRefreshToken = forceCodeForRefreshToken;
        return options;
    }

    public static final class Builder {
        private final GoogleSignInOptions options;

        public Builder(GoogleSignInOptions base) {
            options = base.copy();
        }

        public Builder requestEmail() {
            options.requestEmail = true;
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            options.idTokenClientId = serverClientId;
            return this;
        }

        /**
         * The SDK rejects a server client id differing from requestIdToken's; this keeps the two
         * apart, unchecked.
         */
        public Builder requestServerAuthCode(String serverClientId, boolean forceCodeForRefreshToken) {
            options.serverClientId = serverClientId;
            options.forceCodeForRefreshToken = forceCodeForRefreshToken;
            return this;
        }

        public GoogleSignInOptions build() {
            return options.copy();
        }
    }
}
