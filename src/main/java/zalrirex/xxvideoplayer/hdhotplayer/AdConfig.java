/*
 * Holds only public static fields with no behaviour; any class may change them at run time, and
 * every later read in the same process sees the change.
 */
package zalrirex.xxvideoplayer.hdhotplayer;

/**
 * Ad settings read by the start, exit and main screens. The app is ad-supported, so every ad spot
 * is on.
 */
public class AdConfig {

    public static boolean showAds = true;
    public static boolean enabled = true;
    public static boolean adsEnabled = true;
    public static boolean admobEnabled = true;

    public static String startAppId = "000000000";
    public static String giftUrl = "https://apps.example/gift.html";
    public static String moreAppsUrl = "https://apps.example/more-apps.html";
}
