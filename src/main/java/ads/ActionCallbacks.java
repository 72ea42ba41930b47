package ads;

/**
 * What a screen does once a full-screen ad is over: InterstitialContentCallback calls it when
 * the ad is dismissed, fails to show, or is shown.
 */
public interface ActionCallbacks {
    void onAdDismissed();

    void onAdFailedToShow();

    void onAdShown();
}
