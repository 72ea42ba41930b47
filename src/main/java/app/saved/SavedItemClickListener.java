package app.saved;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.obsanix.documentscanner.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.InterstitialContentCallback;
import app.ads.AdState;
import app.model.DocumentEntity;
import app.scanner.SavedDocumentsFragment;

/**
 * Two behaviours chosen by kind, which each constructor fixes: 0 for a favorite item click, 1 for
 * sorting by name.
 */
public final class SavedItemClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * owner and payload are untyped; onClick casts them according to kind, so they must match it.
     */
    public final Object owner;
    public final Object payload;
    public final String  type;

    @Override
    public final void onClick(final View view) {
        final int kind = this.kind;
        final Object o = this.payload;
        final Object b = this.owner;
        final String t = this.type;

        switch (kind) {
            case 0: {
                final FavoritesAdapter favoritesAdapter = (FavoritesAdapter)b;
                final DocumentEntity documentEntity = (DocumentEntity)o;
                n9.j_2.f(favoritesAdapter, "this$0");
                n9.j_2.f(documentEntity, "$itemPosition");

                // The adapter's shared bundle is modified, so this key stays in it for later
                // events.
                final Bundle bundle = favoritesAdapter.bundle;
                bundle.putString("I009_saved_favorite_item", "user click on favorite item from saved activity");
                favoritesAdapter.analytics.logEvent("I009_saved_favorite_item", bundle);
                final DelayedFavoriteToggle delayedFavoriteToggle = new DelayedFavoriteToggle(favoritesAdapter, documentEntity, t);
                final Activity requireActivity = favoritesAdapter.activity;
                c9.j_2 result = null;
                if (requireActivity != null) {
                    final InterstitialAd interstitialAd = AdState.interstitialAd;
                    // An ad shows on counts 0, 3, 6 and so on; then the toggle runs from the ad's
                    // full-screen callback instead of now.
                    if (interstitialAd != null && AdState.clickCount % 3 == 0) {
                        interstitialAd.show(requireActivity);
                        final InterstitialAd interstitialAd2 = AdState.interstitialAd;
                        if (interstitialAd2 != null) {
                            interstitialAd2.setFullScreenContentCallback(new InterstitialContentCallback(delayedFavoriteToggle));
                        }
                    }
                    else {
                        delayedFavoriteToggle.onSuccess();
                    }
                    result = c9.j_2.a;
                }
                // Without an activity there is no ad; the toggle runs at once.
                if (result == null) {
                    delayedFavoriteToggle.onSuccess();
                }
                // Counts every favorite click, ad or not; kind 1 leaves the count alone.
                ++AdState.clickCount;
                break;
            }
            default: {
                final SavedDocumentsFragment savedDocumentsFragment = (SavedDocumentsFragment)b;
                final Dialog dialog = (Dialog)o;
                n9.j_2.f(savedDocumentsFragment, "this$0");
                n9.j_2.f(t, "$type");
                n9.j_2.f(dialog, "$mydialog");
                // Sorts by name ascending for this type, then dismisses the dialog.
                savedDocumentsFragment.sortList(R.id.sort_name_asc, t);
                dialog.dismiss();
            }
        }
    }

    public SavedItemClickListener(final FavoritesAdapter owner, final DocumentEntity payload, final String type) {
        this.kind = 0;
        this.owner = owner;
        this.payload = payload;
        this.type = type;
    }

    /**
     * type comes before payload here, unlike in the other constructor.
     */
    public SavedItemClickListener(final SavedDocumentsFragment owner, final String type, final Dialog payload) {
        this.kind = 1;
        this.owner = owner;
        this.type = type;
        this.payload = payload;
    }
}
