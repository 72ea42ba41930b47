/*
 * One click listener class serves two unrelated uses, fixed by which constructor built it. Kind 0,
 * built by the FavoritesAdapter constructor, logs a favorite-item analytics event. It then opens
 * the item through a GroupFileOpener, first showing the shared interstitial ad on taps where
 * AdState.clickCount is a multiple of three. Kind 1, built by the SavedDocumentsFragment
 * constructor, sorts the fragment's list by name ascending for the given type and then dismisses
 * the sort dialog. owner and payload are stored as Object and cast back in onClick, so the casts
 * only match because each constructor sets kind.
 */
package app.saved;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.obsanix.documentscanner.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.InterstitialContentCallback;
import app.ads.AdState;
import com.obsanix.documentscanner.db.entities.Favorites;
import app.scanner.SavedDocumentsFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SavedItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final String  type;

    @Override
    public final void onClick(final View view) {
        final int kind = this.kind;
        final Object o = this.payload;
        final Object b = this.owner;
        final String t = this.type;

        // Any kind other than 0 takes the sort branch; only the two constructors set kind, to 0 or
        // 1.
        switch (kind) {
            case 0: {
                final FavoritesAdapter favoritesAdapter = (FavoritesAdapter)b;
                final Favorites documentEntity = (Favorites)o;
                Intrinsics.checkNotNullParameter(favoritesAdapter, "this$0");
                Intrinsics.checkNotNullParameter(documentEntity, "$itemPosition");

                final Bundle bundle = favoritesAdapter.bundle;
                bundle.putString("I009_saved_favorite_item", "user click on favorite item from saved activity");
                favoritesAdapter.analytics.logEvent("I009_saved_favorite_item", bundle);
                final GroupFileOpener delayedFavoriteToggle = new GroupFileOpener(favoritesAdapter, documentEntity, t);
                final Activity requireActivity = favoritesAdapter.activity;
                Unit result = null;
                if (requireActivity != null) {
                    final InterstitialAd interstitialAd = AdState.interstitialAd;
                    // With an ad loaded, taps that see clickCount 0, 3 or 6 show it, while other
                    // counts open the file at once; GroupDetailClickListener shares and advances
                    // the same count.
                    if (interstitialAd != null && AdState.clickCount % 3 == 0) {
                        interstitialAd.show(requireActivity);
                        final InterstitialAd interstitialAd2 = AdState.interstitialAd;
                        if (interstitialAd2 != null) {
                            interstitialAd2.setFullScreenContentCallback(new InterstitialContentCallback(delayedFavoriteToggle));
                        }
                    }
                    else {
                        delayedFavoriteToggle.onAdDismissed();
                    }
                    result = Unit.INSTANCE;
                }
                // When the adapter has no activity, the file opens without an ad.
                if (result == null) {
                    delayedFavoriteToggle.onAdDismissed();
                }
                ++AdState.clickCount;
                break;
            }
            default: {
                final SavedDocumentsFragment savedDocumentsFragment = (SavedDocumentsFragment)b;
                final Dialog dialog = (Dialog)o;
                Intrinsics.checkNotNullParameter(savedDocumentsFragment, "this$0");
                // Kind 1 checks type for null; kind 0 passes it to GroupFileOpener without a
                // check.
                Intrinsics.checkNotNullParameter(t, "$type");
                Intrinsics.checkNotNullParameter(dialog, "$mydialog");
                savedDocumentsFragment.sortList(R.id.sort_name_asc, t);
                dialog.dismiss();
            }
        }
    }

    public SavedItemClickListener(final FavoritesAdapter owner, final Favorites payload, final String type) {
        this.kind = 0;
        this.owner = owner;
        this.payload = payload;
        this.type = type;
    }

    public SavedItemClickListener(final SavedDocumentsFragment owner, final String type, final Dialog payload) {
        this.kind = 1;
        this.owner = owner;
        this.type = type;
        this.payload = payload;
    }
}
