/*
 * Plain stand-in for the Facebook SDK's Graph API request, which can't be had here. The "me"
 * request answers later on the main looper with the requested fields that the signed-in account
 * shared at login.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * The SDK sends the request over the network; this posts to the main looper and answers from
     * the token's own fields, failing when it is not the current token.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (accessToken == null || accessToken != AccessToken.getCurrentAccessToken()) {
                    callback.onCompleted(null, new GraphResponse(null, "the access token is not signed in"));
                    return;
                }
                JSONObject object = new JSONObject();
                try {
                    for (String field : parameters.getString("fields", "id").split(",")) {
                        field = field.trim();
                        object.putOpt(field, field.equals("id") ? accessToken.getUserId()
                                : field.equals("name") ? accessToken.name
                                : field.equals("email") ? accessToken.email : null);
                    }
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                callback.onCompleted(object, new GraphResponse(object, null));
            }
        });
    }
}
