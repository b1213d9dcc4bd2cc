/*
 * Stand-in for the ad networks' interstitials (not rebuilt), as RingtoneAdapter2 calls them: each
 * call only logs which ad it would show on which network, with the ids it was given.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

public class AdLauncher {
    private static final String TAG = "Ads";

    public static void showAdmobInterstitial(Activity activity, String idOne, String idTwo, String idThree, int position, String optionalOne, String optionalTwo,
            String optionalThree, String optionalFour, String optionalFive) {
        log("AdMob", idOne, idTwo, idThree, position, optionalOne, optionalTwo, optionalThree, optionalFour, optionalFive);
    }

    public static void showApplovinDInterstitial(Activity activity, String idOne, String idTwo, String idThree, int position) {
        log("AppLovin Discrete", idOne, idTwo, idThree, position);
    }

    public static void showApplovinMInterstitial(Activity activity, String idOne, String idTwo, String idThree, int position) {
        log("AppLovin MAX", idOne, idTwo, idThree, position);
    }

    public static void showIronSourceInterstitial(Activity activity, String idOne, String idTwo, String idThree, int position) {
        log("IronSource", idOne, idTwo, idThree, position);
    }

    public static void showMopubInterstitial(Activity activity, String idOne, String idTwo, String idThree, int position) {
        log("MoPub", idOne, idTwo, idThree, position);
    }

    public static void showStartAppInterstitial(Activity activity, String idOne, String idTwo, String idThree, int position) {
        log("StartApp", idOne, idTwo, idThree, position);
    }

    public static void showFacebookInterstitial(Activity activity, String idOne, String idTwo, String idThree, int position) {
        log("Facebook", idOne, idTwo, idThree, position);
    }

    public static void showGoogleAdsInterstitial(Activity activity, String idOne, String idTwo, String idThree, int position) {
        log("Google Ads", idOne, idTwo, idThree, position);
    }

    public static void showUnityInterstitial(Activity activity, String idOne, String idTwo, String idThree, int position) {
        log("Unity", idOne, idTwo, idThree, position);
    }

    private static void log(String network, Object... ids) {
        Log.i(TAG, "interstitial on " + network + ": " + java.util.Arrays.toString(ids));
    }
}
