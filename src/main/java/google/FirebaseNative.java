/*
 * Forwards game analytics to Firebase Analytics through a lazily created singleton. init must be
 * called with the activity first, since every instance method uses the FirebaseAnalytics object it
 * obtains there. The static methods log their arguments and delegate to the matching underscored
 * instance methods. Those methods build a Bundle and log a purchase, a sign-up, an error report, a
 * user property, or a custom event whose parameters come from a JSON object string.
 */
package google;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

public class FirebaseNative {
    public static FirebaseNative _instance=null;
    private FirebaseAnalytics mFirebaseAnalytics;
    private AppActivity mActivity;
    public static FirebaseNative getInstance() {

        if(_instance==null){

            _instance = new FirebaseNative();
        }
        return _instance;
    }
    public void init(AppActivity activity){

        mActivity=activity;
        mFirebaseAnalytics =FirebaseAnalytics.getInstance(mActivity);
    }

    /**
     * Logs an ecommerce_purchase event with the value as an int and the currency fixed to VND.
     */
    public void _logPurchase(int itemValue){
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "VND");
        bundle.putInt(FirebaseAnalytics.Param.VALUE, itemValue);
        mFirebaseAnalytics.logEvent("ecommerce_purchase",bundle);
    }
    public void _logSignUp(){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "SignUpSuccess");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP,bundle);
    }
    public void _logError(String error){

        Bundle bundle = new Bundle();
        bundle.putString("error", error);
        // Reported under the custom event name error_report with a single error parameter.
        mFirebaseAnalytics.logEvent("error_report",bundle);
    }
    public void _logUserProperty(String name, String property){

        mFirebaseAnalytics.setUserProperty(name, property);
    }

    public void _logEvent(String category,String parameters){

        Bundle bundle = new Bundle();


        // A malformed string makes the parser throw and no event is logged; a JSON null literal
        // skips logging entirely.
        JsonElement je = new JsonParser().parse(parameters);
        if(!je.isJsonNull()){
            // A valid non-object value such as an array still logs the event, but with an empty
            // bundle.
            if (je.isJsonObject()) {
                JsonObject jsonObject = je.getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                    String key = entry.getKey();
                    // Nested objects, arrays and nulls are dropped; only booleans, strings and
                    // numbers reach the bundle.
                    if(entry.getValue().isJsonPrimitive()){
                        if(entry.getValue().getAsJsonPrimitive().isBoolean()){
                            boolean value = entry.getValue().getAsJsonPrimitive().getAsBoolean();
                            bundle.putBoolean(key,value);
                        }
                        if(entry.getValue().getAsJsonPrimitive().isString()){
                            String value = entry.getValue().getAsJsonPrimitive().getAsString();
                            bundle.putString(key,value);
                        }
                        if(entry.getValue().getAsJsonPrimitive().isNumber()){
                            // Every number is stored as a float, so 3 becomes 3.0 and 16777217
                            // becomes 16777216.
                            float value = entry.getValue().getAsJsonPrimitive().getAsFloat();
                            bundle.putFloat(key,value);
                        }
                    }
                }
            }
            Log.e("Firebase","_logEvent:"+bundle2string(bundle));
            mFirebaseAnalytics.logEvent(category,bundle);
        }
    }

    /**
     * Renders a bundle as Bundle{ key => value; ... }Bundle for logging, and returns null for a
     * null bundle.
     */
    public static String bundle2string(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        String string = "Bundle{";
        for (String key : bundle.keySet()) {
            string += " " + key + " => " + bundle.get(key) + ";";
        }
        string += " }Bundle";
        return string;
    }

    /**
     * Each static entry point logs its arguments, then calls the instance method on the singleton,
     * so init must have run first.
     */
    public static void logPurchase(int itemValue) {
        Log.e("FirebaseLog", "logPurchase:" + itemValue);
        FirebaseNative.getInstance()._logPurchase(itemValue);
    }

    public static void logSignUp() {
        Log.e("FirebaseLog", "logSignUp");
        FirebaseNative.getInstance()._logSignUp();

    }

    public static void logError(String error) {
        Log.e("FirebaseLog", "logError:" + error);
        FirebaseNative.getInstance()._logError(error);

    }

    public static void logEvent(String category,String parameters) {
        Log.e("FirebaseLog", "logEvent:" + category +" params:"+parameters);
        FirebaseNative.getInstance()._logEvent(category,parameters);

    }
    public static void logUserProperty(String name, String param) {
        Log.e("FirebaseLog", "logUserProperty:" + name +" params:"+ param);
        FirebaseNative.getInstance()._logUserProperty(name,param);

    }

}
