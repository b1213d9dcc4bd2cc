/*
 * Stand-in for the ad networks' interstitials (not rebuilt), under the names RingtoneAdapter2 calls:
 * each hands on to the matching ads.AdLauncher call, which only logs the ad it would show.
 */
package app.ads;

import android.app.Activity;

public class AdLauncher {
    public static void showAdmobInterstitial(Activity activity, String idOne, String idTwo, String idThree, int position, String optionalOne, String optionalTwo,
            String optionalThree, String optionalFour, String optionalFive) {
        ads.AdLauncher.showAdmob(activity, idOne, idTwo, idThree, position, optionalOne, optionalTwo, optionalThree, optionalFour, optionalFive);
    }

    public static void showApplovinDInterstitial(Activity activity, String idOne, String idTwo, String idThree, int position) {
        ads.AdLauncher.showAppLovinDiscrete(activity, idOne, idTwo, idThree, position);
    }

    public static void showApplovinMInterstitial(Activity activity, String idOne, String idTwo, String idThree, int position) {
        ads.AdLauncher.showAppLovinMax(activity, idOne, idTwo, idThree, position);
    }

    public static void showIronSourceInterstitial(Activity activity, String idOne, String idTwo, String idThree, int position) {
        ads.AdLauncher.showIronSource(activity, idOne, idTwo, idThree, position);
    }

    public static void showMopubInterstitial(Activity activity, String idOne, String idTwo, String idThree, int position) {
        ads.AdLauncher.showMopub(activity, idOne, idTwo, idThree, position);
    }

    public static void showStartAppInterstitial(Activity activity, String idOne, String idTwo, String idThree, int position) {
        ads.AdLauncher.showStartApp(activity, idOne, idTwo, idThree, position);
    }

    public static void showFacebookInterstitial(Activity activity, String idOne, String idTwo, String idThree, int position) {
        ads.AdLauncher.showFacebook(activity, idOne, idTwo, idThree, position);
    }

    public static void showGoogleAdsInterstitial(Activity activity, String idOne, String idTwo, String idThree, int position) {
        ads.AdLauncher.showGoogleAds(activity, idOne, idTwo, idThree, position);
    }

    public static void showUnityInterstitial(Activity activity, String idOne, String idTwo, String idThree, int position) {
        ads.AdLauncher.showUnity(activity, idOne, idTwo, idThree, position);
    }
}
