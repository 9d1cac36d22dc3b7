/*
 * Wraps the Facebook SDK for a Cocos2d-x JavaScript game through a lazily created singleton that
 * holds the activity, the app events logger and the callback manager. init must run first: it sets
 * the app id, starts the SDK and registers the login callback. loginFacebook then logs out any
 * session and starts a read-permission login. Its result reaches the callback only when the
 * activity forwards its results through onActivityResult. On success a Graph "me" request fetches
 * the profile and sends the account id, token and email to the game's onLoginFacebook handler on
 * the GL thread, while cancellation and errors are recorded as app events instead.
 */
package facebook;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Currency;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class FacebookNative {
    private static FacebookNative _instance = null;
    /**
     * Static so the static loginFacebook can start the login from it; only init assigns it.
     */
    private static AppActivity _activity = null;

    private String _fbAppId = "";

    /**
     * Both stay null until init runs, and logEvent, logPurchase and onActivityResult dereference
     * them, so init must come first.
     */
    private AppEventsLogger _logger;
    private CallbackManager _callbackManager;

    static String tag = "FacebookNative";

    /**
     * The static helpers below all go through this instance, so they see the logger that init
     * created on it.
     */
    public static FacebookNative getInstance() {
        if (_instance == null) {
            _instance = new FacebookNative();
        }
        return _instance;
    }


    /**
     * Returns true once the SDK is started and the login callback registered, false if any of
     * those steps throws. The logger is created before the try, so a failure there propagates
     * instead of returning false.
     */
    public boolean init(String fbAppId, AppActivity activity) {
        Log.e(tag, "=> Init Facebook" + fbAppId);
        boolean returnVal = false;
        _fbAppId = fbAppId;
        _activity = activity;
        _logger = AppEventsLogger.newLogger(_activity);
        try {
            // The id is set before sdkInitialize so the SDK starts with the id passed in rather
            // than one from elsewhere.
            FacebookSdk.setApplicationId(_fbAppId);
            FacebookSdk.sdkInitialize(_activity.getApplicationContext());
            AppEventsLogger.activateApp(_activity);
            //callback
            _callbackManager = CallbackManager.Factory.create();
            // This manager must be the one onActivityResult forwards to, or the login callback is
            // never invoked.
            LoginManager.getInstance().registerCallback(_callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(final LoginResult loginResult) {
                            Gson gson = new Gson();
                            gson.toJson(loginResult);

                            Log.e(tag, "onSuccess:\n" );
                            Log.e(tag, "getUserId=\n" + loginResult.getAccessToken().getUserId());


                            // Held as final so the Graph callback below can read the user id and
                            // token after this method returns.
                            final AccessToken accessToken = loginResult.getAccessToken();

                                // The profile is fetched asynchronously after login. If the
                                // response lacks name or email, getString throws, the exception is
                                // caught, and the game receives an empty result.
                                GraphRequest request = GraphRequest.newMeRequest(
                                        loginResult.getAccessToken(),
                                        new GraphRequest.GraphJSONObjectCallback() {
                                            @Override
                                            public void onCompleted(JSONObject object, GraphResponse response) {

                                                Log.v("LoginActivity Response ", response.toString());
                                                try {

                                                    String name = object.getString("name");
                                                    String email = object.getString("email");

                                                    Log.e(tag," Email ="+ email);
                                                    Log.e(tag," Name ="+ name);
                                                    final JSONObject jsonResult = new JSONObject();
                                                    // The payload uses the keys accountId, accessToken
                                                    // and emailAccount, the same keys GooglePlusNative
                                                    // sends for a Google login.
                                                    jsonResult.put("accountId", accessToken.getUserId());
                                                    jsonResult.put("accessToken", accessToken.getToken());
                                                    jsonResult.put("emailAccount", email);
                                                    Log.d("InfoAccFromFB,GG: " ,"accountId=" + accessToken.getUserId());

                                                    // Script evaluation is handed to the GL thread with
                                                    // runOnGLThread rather than run directly from this
                                                    // callback.
                                                    _activity.runOnGLThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // escape for the single-quoted JS string literal
                                                            String escaped = jsonResult.toString().replace("\\", "\\\\").replace("'", "\\'");
                                                            // Backslashes are doubled before quotes are escaped,
                                                            // so the backslash added for a quote is not itself
                                                            // doubled; an email such as o'neil@x arrives as
                                                            // o\'neil@x and does not close the literal early.
                                                            Cocos2dxJavascriptJavaBridge.evalString("gameGlobal._nativeBridge.onLoginFacebook('"+escaped+"')");
                                                        }
                                                    });

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    // An empty string tells the game that login failed.
                                                    _activity.runOnGLThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Cocos2dxJavascriptJavaBridge.evalString("gameGlobal._nativeBridge.onLoginFacebook('')");
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                Bundle parameters = new Bundle();
                                // Graph is asked for id, name, email, gender and birthday, but
                                // only name and email are read in the callback.
                                parameters.putString("fields", "id,name,email,gender, birthday");
                                request.setParameters(parameters);
                                // Returns at once; the callback above delivers the outcome to the
                                // game later.
                                request.executeAsync();

                        }

                        @Override
                        public void onCancel() {
                            Log.e(tag,"onCancel:\n");
                            // Cancellation only records an app event, and no onLoginFacebook call
                            // is made on this path.
                            FacebookNative.logFBEvent("LoginFacebookUserCanceled","");
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            Log.e(tag,"onError:\n"+exception.getMessage());
                            // Through logFBEvent an error message of timeout is logged as the
                            // event LoginFacebookError_timeout.
                            FacebookNative.logFBEvent("LoginFacebookError",exception.getMessage());
                        }
                    });

            returnVal = true;
        } catch (Exception e) {
            e.printStackTrace();
            returnVal = false;
        }
        return returnVal;
    }

    /**
     * Passes the name straight to the logger, which is null until init has run.
     */
    public void logEvent(String eventName){

       _logger.logEvent(eventName);
    }

    /**
     * Records v as a VND purchase; any exception from the logger is printed and swallowed, so the
     * caller never sees a failure.
     */
    public void logPurchase(int v ){
        try {
            _logger.logPurchase(
                BigDecimal.valueOf(v),
                Currency.getInstance("VND"));
    } catch (Exception e) {
        e.printStackTrace();
    }}

    /**
     * The logout runs before the login request; an exception from it is only printed and the
     * method still goes on to the login.
     */
    public static void loginFacebook() {
        Log.e(tag, "login");
        try {
            LoginManager.getInstance().logOut();
        }catch(Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
                logFBEvent("LoginFacebookError",e1.getMessage());
                return ;
            }
        }
        try {
            // Needs init to have set _activity. The outcome arrives through the callback
            // registered in init, while a failure to start is reported as a LoginFacebookError
            // event.
            LoginManager.getInstance().logInWithReadPermissions(
                    _activity,
                    Arrays.asList("public_profile", "email", "user_friends")
            );
        }catch(Exception e) {
            e.printStackTrace();
            logFBEvent("LoginFacebookError",e.getMessage());
            return ;
        }

    }




    /**
     * Must be called from the activity's own onActivityResult so the callback manager can route
     * the login result to the registered callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        _callbackManager.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Builds event_v when v is non-empty: ("LoginFacebookError", "denied") logs
     * LoginFacebookError_denied, while a null or empty v logs just the event.
     */
    public static void logFBEvent(String event,String v){
        String eventName = event ;
        if(v!=null&& v.length()>0) {
            eventName = event + "_" + v;
        }
        Log.e(tag, "logFBEvent:" + eventName);
        FacebookNative.getInstance().logEvent(eventName);

    }

    /**
     * Forwards the amount to the singleton's logPurchase, which reports it in VND.
     */
    public static void logFBPurchase(int v){
        Log.e("FacebookNative", "logFBPurchase:" + v);
        FacebookNative.getInstance().logPurchase(v);

    }


}
