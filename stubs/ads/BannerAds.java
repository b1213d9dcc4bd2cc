/*
 * Stand-in for the ad networks' banners (not rebuilt): each call only logs which banner it
 * would show on which network, with the ids it was given.
 */
package ads;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

public class BannerAds {
    private static final String TAG = "Ads";

    public static void showAdmobBanner(Activity activity, RelativeLayout layout, String idOne, String idTwo, String idThree, String optionalOne, String optionalTwo,
            String optionalThree, String optionalFour, String optionalFive) {
        log("AdMob", idOne, idTwo, idThree, optionalOne, optionalTwo, optionalThree, optionalFour, optionalFive);
    }

    public static void showFacebookBanner(Activity activity, RelativeLayout layout, String idOne, String idTwo, String idThree) {
        log("Facebook", idOne, idTwo, idThree);
    }

    public static void showUnityBanner(Activity activity, RelativeLayout layout, String idOne, String idTwo, String idThree) {
        log("Unity", idOne, idTwo, idThree);
    }

    public static void showStartAppBanner(Activity activity, RelativeLayout layout, String idOne, String idTwo, String idThree) {
        log("StartApp", idOne, idTwo, idThree);
    }

    public static void showAppLovinDBanner(Activity activity, RelativeLayout layout, String idOne, String idTwo, String idThree) {
        log("AppLovin Discrete", idOne, idTwo, idThree);
    }

    public static void showAppLovinMBanner(Activity activity, RelativeLayout layout, String idOne, String idTwo, String idThree) {
        log("AppLovin MAX", idOne, idTwo, idThree);
    }

    public static void showIronSourceBanner(Activity activity, RelativeLayout layout, String idOne, String idTwo, String idThree) {
        log("IronSource", idOne, idTwo, idThree);
    }

    public static void showGoogleAdsBanner(Activity activity, RelativeLayout layout, String idOne, String idTwo, String idThree) {
        log("Google Ads", idOne, idTwo, idThree);
    }

    public static void showMopubBanner(Activity activity, RelativeLayout layout, String idOne, String idTwo, String idThree) {
        log("MoPub", idOne, idTwo, idThree);
    }

    private static void log(String network, Object... ids) {
        Log.i(TAG, "banner on " + network + ": " + java.util.Arrays.toString(ids));
    }
}
