/*
 * Stand-in for the ad networks' interstitials (not rebuilt), as RingtoneAdapter calls them: each call
 * only logs which ad it would show on which network, with the ids it was given.
 */
package ads;

import android.app.Activity;
import android.util.Log;

public class AdLauncher {
    private static final String TAG = "Ads";

    public static void showAdmob(Activity activity, String idOne, String idTwo, String idThree, int position, String optionalOne, String optionalTwo,
            String optionalThree, String optionalFour, String optionalFive) {
        log("AdMob", idOne, idTwo, idThree, position, optionalOne, optionalTwo, optionalThree, optionalFour, optionalFive);
    }

    public static void showAppLovinMax(Activity activity, String idOne, String idTwo, String idThree, int position) {
        log("AppLovin MAX", idOne, idTwo, idThree, position);
    }

    public static void showAppLovinDiscrete(Activity activity, String idOne, String idTwo, String idThree, int position) {
        log("AppLovin Discrete", idOne, idTwo, idThree, position);
    }

    public static void showIronSource(Activity activity, String idOne, String idTwo, String idThree, int position) {
        log("IronSource", idOne, idTwo, idThree, position);
    }

    public static void showMopub(Activity activity, String idOne, String idTwo, String idThree, int position) {
        log("MoPub", idOne, idTwo, idThree, position);
    }

    public static void showStartApp(Activity activity, String idOne, String idTwo, String idThree, int position) {
        log("StartApp", idOne, idTwo, idThree, position);
    }

    public static void showFacebook(Activity activity, String idOne, String idTwo, String idThree, int position) {
        log("Facebook", idOne, idTwo, idThree, position);
    }

    public static void showGoogleAds(Activity activity, String idOne, String idTwo, String idThree, int position) {
        log("Google Ads", idOne, idTwo, idThree, position);
    }

    public static void showUnity(Activity activity, String idOne, String idTwo, String idThree, int position) {
        log("Unity", idOne, idTwo, idThree, position);
    }

    private static void log(String network, Object... ids) {
        Log.i(TAG, "interstitial on " + network + ": " + java.util.Arrays.toString(ids));
    }
}
