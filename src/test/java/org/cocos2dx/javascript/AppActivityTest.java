/*
 * Drives the bridges' static entry points against a freshly started AppActivity under Robolectric
 * and checks what the stubs write to the Android log: the bridge stub's lines are the scripts sent
 * to the game, the analytics stubs' lines are events. Login screens are answered by handing a
 * result to the intent the activity last started, which returns through
 * AppActivity.onActivityResult.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.gson.JsonParseException;
import com.selroro.club.R;

import facebook.FacebookNative;
import google.FirebaseNative;
import google.GooglePlusNative;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** The game's calls, made as the script makes them, on AppActivity as it starts. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private AppActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through onCreate to resumed, so every bridge is initialised
        // before a test runs.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static List<String> logs(String tag) {
        // Runs work posted to the main looper first (runOnGLThread and GraphRequest.executeAsync
        // both post there), so its log lines exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The JSON of the game's only call of the callback, read back from its quoted JS literal. */
    private static JSONObject sentToGame(String callback, String escaped) throws Exception {
        List<String> script = logs("Cocos2dxJavascriptJavaBridge");
        // Exactly one script may reach the game, so an extra or repeated call fails here.
        assertEquals(1, script.size());
        String call = script.get(0);
        String prefix = "gameGlobal._nativeBridge." + callback + "('";
        // The escaped text shows the value was escaped for the single-quoted literal, e.g. o'neil
        // arrives as o\'neil.
        assertTrue(call, call.startsWith(prefix) && call.endsWith("')") && call.contains(escaped));
        // Cuts the prefix and the closing two characters, then drops each backslash and keeps the
        // character after it, so o\'neil becomes o'neil before JSON parsing.
        return new JSONObject(call.substring(prefix.length(), call.length() - 2).replaceAll("\\\\(.)", "$1"));
    }

    private ShadowActivity.IntentForResult loginScreen() {
        // getNextStartedActivityForResult consumes the intent, so call this once per login.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private void loginFacebook(int resultCode, Intent data) {
        FacebookNative.loginFacebook();
        // receiveResult looks up the request code this intent was started with and calls
        // onActivityResult with it.
        shadowOf(activity).receiveResult(loginScreen().intent, resultCode, data);
    }

    private static Intent facebookAccount(String email) {
        // A null email makes the extra read back as null, as for a profile that shares none.
        return new Intent().putExtra(LoginManager.EXTRA_USER_ID, "1001")
                .putExtra(LoginManager.EXTRA_TOKEN, "fb-token")
                .putExtra(LoginManager.EXTRA_NAME, "Ann")
                .putExtra(LoginManager.EXTRA_EMAIL, email);
    }

    private static void assertEvent(String line, String name, String... params) {
        // Splits on spaces, so a name or value holding a space would not match.
        List<String> words = Arrays.asList(line.split(" "));
        assertEquals(line, Arrays.asList("logEvent:", name), words.subList(0, 2));
        // Parameters compare as a set, so the order of the Bundle's keys doesn't matter.
        assertEquals(line, new HashSet<>(Arrays.asList(params)), new HashSet<>(words.subList(2, words.size())));
    }

    @Test
    public void startInitsEveryBridge() {
        String appId = activity.getString(R.string.facebook_app_id);
        // The app id follows the text directly, with no separator.
        assertTrue(logs("FacebookNative").contains("=> Init Facebook" + appId));
        // These only check that each entry point runs without throwing once the activity has
        // started.
        FirebaseNative.logSignUp();
        FacebookNative.logFBPurchase(1);
        GooglePlusNative.loginGoogle();
    }

    @Test
    public void facebookLoginSendsTheAccountToTheGame() throws Exception {
        FacebookNative.loginFacebook();
        ShadowActivity.IntentForResult screen = loginScreen();
        assertEquals(Arrays.asList("public_profile", "email", "user_friends"),
                screen.intent.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS));
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, facebookAccount("o'neil@example.com"));

        JSONObject json = sentToGame("onLoginFacebook", "o\\'neil");
        assertEquals("1001", json.getString("accountId"));
        assertEquals("fb-token", json.getString("accessToken"));
        assertEquals("o'neil@example.com", json.getString("emailAccount"));
    }

    @Test
    public void facebookLoginCancelAndErrorLogEventsAndAProfileWithoutEmailFailsTheLogin() {
        loginFacebook(Activity.RESULT_CANCELED, null);
        loginFacebook(Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ERROR, "timeout"));
        // Only this login, whose profile has no email, reaches the game, as an empty string; the
        // cancel and error just log events.
        loginFacebook(Activity.RESULT_OK, facebookAccount(null));

        // activateApp comes from start-up; the error event ends with the error message after an
        // underscore.
        assertEquals(Arrays.asList("activateApp", "logEvent: LoginFacebookUserCanceled",
                "logEvent: LoginFacebookError_timeout"), logs("AppEventsLogger"));
        assertEquals(Arrays.asList("gameGlobal._nativeBridge.onLoginFacebook('')"), logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void facebookEventsAndPurchasesAreLogged() {
        FacebookNative.logFBEvent("Level", "5");
        // An empty or null value logs the name alone, while "5" is joined by an underscore:
        // Level_5.
        FacebookNative.logFBEvent("Level", "");
        FacebookNative.logFBEvent("Level", null);
        FacebookNative.logFBPurchase(20000);

        assertEquals(Arrays.asList("activateApp", "logEvent: Level_5", "logEvent: Level", "logEvent: Level",
                "logPurchase: 20000 VND"), logs("AppEventsLogger"));
    }

    @Test
    public void googleSignInSendsTheAccountToTheGame() throws Exception {
        GooglePlusNative.loginGoogle();
        ShadowActivity.IntentForResult screen = loginScreen();
        // Google's sign-in screen is started under request code 1.
        assertEquals(1, screen.requestCode);
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignInApi.EXTRA_ID, "g-7")
                        .putExtra(GoogleSignInApi.EXTRA_EMAIL, "ann@example.com")
                        .putExtra(GoogleSignInApi.EXTRA_ID_TOKEN, "id-token"));

        JSONObject json = sentToGame("onLoginGoogle", "g-7");
        assertEquals("g-7", json.getString("accountId"));
        assertEquals("id-token", json.getString("accessToken"));
        assertEquals("ann@example.com", json.getString("emailAccount"));
    }

    @Test
    public void googleSignInFailureSendsAnEmptyResult() {
        // A cancel with no data and an OK result without an account id each send an empty string.
        GooglePlusNative.loginGoogle();
        shadowOf(activity).receiveResult(loginScreen().intent, Activity.RESULT_CANCELED, null);
        GooglePlusNative.loginGoogle();
        shadowOf(activity).receiveResult(loginScreen().intent, Activity.RESULT_OK, new Intent());
        // Request code 2 sends nothing to the game even with an id, so only two calls appear.
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra(GoogleSignInApi.EXTRA_ID, "g-7"));

        assertEquals(Arrays.asList("gameGlobal._nativeBridge.onLoginGoogle('')",
                "gameGlobal._nativeBridge.onLoginGoogle('')"), logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void firebaseLogsPurchasesSignUpsErrorsAndUserProperties() {
        FirebaseNative.logPurchase(20000);
        FirebaseNative.logSignUp();
        FirebaseNative.logError("timeout");
        FirebaseNative.logUserProperty("level", "5");

        List<String> lines = logs("FirebaseAnalytics");
        assertEquals(4, lines.size());
        assertEvent(lines.get(0), "ecommerce_purchase", "currency=VND", "value=20000");
        assertEvent(lines.get(1), "sign_up", "item_name=SignUpSuccess");
        assertEvent(lines.get(2), "error_report", "error=timeout");
        assertEquals("setUserProperty: level=5", lines.get(3));
    }

    @Test
    public void firebaseCustomEventKeepsOnlyPrimitivesAsTypedParameters() {
        // Only the string, boolean and numbers become parameters, numbers as doubles (5 logs as
        // 5.0); the nested object, array and null are dropped.
        FirebaseNative.logEvent("match", "{\"mode\":\"ranked\",\"won\":true,\"score\":5,\"ratio\":0.5,"
                + "\"team\":{\"id\":1},\"cards\":[1,2],\"coach\":null}");
        // A top-level array still logs its event, with no parameters.
        FirebaseNative.logEvent("list", "[1,2]");
        // A JSON null logs no event at all.
        FirebaseNative.logEvent("none", "null");
        // Malformed JSON throws Gson's JsonParseException to the caller.
        assertThrows(JsonParseException.class, () -> FirebaseNative.logEvent("bad", "{\"a\":}"));

        List<String> lines = logs("FirebaseAnalytics");
        assertEquals(2, lines.size());
        assertEvent(lines.get(0), "match", "mode=ranked", "won=true", "score=5.0", "ratio=0.5");
        assertEvent(lines.get(1), "list");
    }
}
