/*
 * Runs Google Sign-In for the Cocos2d-x JavaScript game. init builds a GoogleApiClient that asks
 * for email, an ID token and a server auth code for the given client id, and loginGoogle then
 * launches the sign-in intent from the stored activity. The activity must forward its results to
 * onActivityResult, which decodes the sign-in result and passes a JSON string or an empty string
 * to onComplete. onComplete calls the game's onLoginGoogle handler on the GL thread. The activity
 * and client are static, shared by the static loginGoogle and the instance methods.
 */
package google;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePlusNative {
    /**
     * Tags the sign-in intent; onActivityResult ignores results with any other request code, so
     * other handlers can share the activity.
     */
    private static final int RC_SIGN_IN = 1;
    private static GooglePlusNative _instance = null;
    private static AppActivity _activity = null;
    private static GoogleApiClient mGoogleApiClient;
    private static String  TAG="GooglePlusNative";
    static private String WEB_CLIENT_ID = "";

    public static GooglePlusNative getInstance() {
        if (_instance == null) {
            _instance = new GooglePlusNative();
        }
        return _instance;
    }


    /**
     * Returns true once the client is built and false if building throws; _activity is stored
     * before the try, so it is set even when building fails.
     */
    public boolean init(String client_id,AppActivity activity){
        boolean returnVal = false;
        _activity = activity;
        try {

            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(client_id)
                .requestServerAuthCode(client_id,false)
                .build();

            mGoogleApiClient = new GoogleApiClient.Builder(_activity.getApplicationContext())
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle bundle) {
                            Log.e(TAG, "onConnected" );
                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            Log.e(TAG, "onConnectionSuspended"+i);
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {

                            // Connection failures are only logged and never reach the game.
                            Log.e(TAG, "onConnectionFailed: "+connectionResult.getErrorMessage() +" Code:"+connectionResult.getErrorCode()+" resolution:"+connectionResult.getResolution());
                        }
                    })
                    .build();


            returnVal = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnVal;
    }

    public static void loginGoogle() {
        Log.e(TAG, "Login Google" );
        // Reads the static client and activity, so init must have run first.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        _activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }




    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result returned from the sign-in intent started in loginGoogle()
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result == null) {
                // No result intent, as when the user backs out: the sign-in failed.
                onComplete("");
            } else {
                handleSignInResult(result);
            }
        }
    }

    private void handleSignInResult(GoogleSignInResult result) {
        Log.e(TAG, "handleSignInResult:" + result.isSuccess());
        Log.e(TAG, "handleSignInResult: "+result.getStatus().getStatusMessage() +" resolution:"+result.getStatus().getResolution());


        if (result.isSuccess()) {
            // Signed in successfully, pass the account to the game.
            GoogleSignInAccount acct = result.getSignInAccount();

            Log.e(TAG, "acct.getEmail()="+ acct.getEmail());
            Log.e(TAG, "acct.getId()="+ acct.getId());

            final JSONObject jsonResult = new JSONObject();
            try {
                jsonResult.put("accountId", acct.getId());
                // Prefixing an empty string turns a missing ID token into the text null instead of
                // dropping the key from the object.
                jsonResult.put("accessToken",  ""+acct.getIdToken());
                jsonResult.put("emailAccount", acct.getEmail());
                Log.d("InfoAccFromFB,GG: " ,"accountId=" + acct.getId());
                onComplete(jsonResult.toString());
            } catch (JSONException e) {
                // A JSONException from any put sends the empty failure result, the same as a
                // failed sign-in.
                e.printStackTrace();
                onComplete("");
            }

        } else {
            // Sign-in failed, the game receives an empty result.
            Log.e(TAG, "Signed out, show unauthenticated UI." );
            onComplete("");
        }
    }

    /**
     * Each handled sign-in result leads to exactly one call here, so the game gets one
     * onLoginGoogle call per attempt.
     */
    private void onComplete(final String json){
        _activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // escape for the single-quoted JS string literal
                String escaped = json.replace("\\", "\\\\").replace("'", "\\'");
                // With backslashes doubled first, a quote in a value such as o'neil reaches the
                // script as o\'neil and does not close the literal early.
                Cocos2dxJavascriptJavaBridge.evalString("gameGlobal._nativeBridge.onLoginGoogle('" + escaped + "')");
            }
        });
    }

}
