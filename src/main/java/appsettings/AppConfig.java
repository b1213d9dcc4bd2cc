/*
 * Holds the app's settings as public static fields that any class reads and writes directly.
 * Because statics outlive one activity, the test support restores them before each test.
 */
package appsettings;

/**
 * The app's settings. Not final: the app raises adDelay, and a run may point the others elsewhere.
 */
public class AppConfig {
    /** The ad network: ADMOB, FACEBOOK, UNITY, STARTAPP, APPLOVIN-D, APPLOVIN-M, IRON, GOOGLE-ADS, MOPUB. */
    public static String admobName = "ADMOB";
    public static String applovinName = "applovin-id";
    public static String admobBannerId = "admob-banner-id";
    public static String admobInterstitialId = "admob-interstitial-id";
    public static String appSecret = "app-secret";
    public static String appSecretBackup = "app-secret-backup";
    public static String optionalStringOne = "optional-1";
    public static String optionalStringTwo = "optional-2";
    public static String optionalStringThree = "optional-3";
    public static String optionalStringFour = "optional-4";
    public static String optionalStringFive = "optional-5";
    /** "1" loads the list from ringtoneListUrl when a network is active; else the bundled list. */
    public static String primaryAdNetworkCode = "0";
    /** "1" reverses the list, "2" shuffles it, any other value keeps file order. */
    public static String versionCode = "0";
    /**
     * Read only when primaryAdNetworkCode is "1" and a network is active; the network tests point
     * it at a local server.
     */
    public static String ringtoneListUrl = "https://ringtones.example/uploads/demo/ringtone/Ringtone.json";
    /** Plays between two interstitials. */
    public static int adFrequency = 3;
    /** Plays since the last interstitial. */
    public static int adDelay = 0;
}
