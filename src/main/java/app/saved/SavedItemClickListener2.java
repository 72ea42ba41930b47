/*
 * Opens an item from the saved list. It logs an analytics event chosen by whether the item is a
 * business card, builds a SavedFileOpener for the item, and either shows the shared interstitial
 * with that opener as its callback or calls the opener's onAdDismissed directly. The shared click
 * counter is raised on every tap.
 */
package app.saved;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdState;
import ads.InterstitialContentCallback;
import com.obsanix.documentscanner.db.entities.DocumentModel;
import kotlin.jvm.internal.Intrinsics;

public final class SavedItemClickListener2 implements View.OnClickListener {
    public final DocumentModel item;
    public final SavedAdapter savedAdapter;
    public final String extension;
    public SavedItemClickListener2(SavedAdapter savedAdapter, DocumentModel item, String extension) {
        this.item = item;
        this.savedAdapter = savedAdapter;
        this.extension = extension;
    }
    @Override
    public final void onClick(View view) {
        DocumentModel itemPosition = this.item;
        // checkNotNullParameter throws on a null captured item or adapter before anything is
        // logged.
        Intrinsics.checkNotNullParameter(itemPosition, "$itemPosition");
        SavedAdapter savedAdapter = this.savedAdapter;
        Intrinsics.checkNotNullParameter(savedAdapter, "this$0");
        String eventName;
        String eventLog;
        if (itemPosition.isBusinessCard) {
            eventName = "I005_saved_b_card_item";
            eventLog = "user click on business card item from saved activity";
        } else {
            eventName = "I006_saved_docs_item";
            eventLog = "user click on docs item from saved activity";
        }
        // The event name is also the key in the adapter's shared extras bundle, which is passed to
        // logEvent unchanged.
        savedAdapter.extras.putString(eventName, eventLog);
        savedAdapter.analytics.logEvent(eventName, savedAdapter.extras);
        SavedFileOpener fileOpener = new SavedFileOpener(savedAdapter, itemPosition, this.extension);
        Activity activity = savedAdapter.activity;
        if (activity != null) {
            // an interstitial is shown on every third click, the file opens once it is closed
            InterstitialAd interstitialAd = AdState.interstitialAd;
            // Example: with a loaded ad, counts 0, 3 and 6 show the ad, while 1, 2 and 5 open the
            // file at once. A null ad or a null activity opens the file at once.
            if (interstitialAd != null && AdState.clickCount % 3 == 0) {
                interstitialAd.show(activity);
                // The callback is set after show() from a fresh read of the shared field, and only
                // if that field is non-null.
                InterstitialAd shownAd = AdState.interstitialAd;
                if (shownAd != null) {
                    shownAd.setFullScreenContentCallback(new InterstitialContentCallback(fileOpener));
                }
            } else {
                fileOpener.onAdDismissed();
            }
        } else {
            fileOpener.onAdDismissed();
        }
        // Incremented whichever branch ran, so the every-third pattern counts all taps on
        // saved-list items.
        AdState.clickCount++;
    }
}
