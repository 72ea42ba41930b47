package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The interstitial shared by every screen, and the tap counters of its gates: a gate shows the
 * ad when its counter is a multiple of 3, then counts the tap. Each counter is shared by the
 * gates that use it.
 */
public final class AdState {
    public static InterstitialAd interstitialAd;
    public static boolean isLoading;
    public static int showCounter;
    public static int clickCount;
    public static int adClickCount;
    public static int adCounter;
    public static int adsCount;
    public static int counter;
    public static int showCount;
}
