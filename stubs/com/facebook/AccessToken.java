/*
 * Plain stand-in for the Facebook SDK's access token, which can't be had here. Beside the user id
 * and token it holds the name and email that the user shared at login; the signed-in token is the
 * current one.
 */
package com.facebook;

public class AccessToken {
    private static AccessToken current;

    private final String token;
    private final String userId;
    /**
     * The SDK's AccessToken keeps no name or email; the stub GraphRequest answers from these.
     */
    final String name;
    final String email;

    public AccessToken(String token, String userId, String name, String email) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
