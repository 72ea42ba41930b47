/*
 * Runs a posted task chosen by type. Type 0 does nothing. Any other type treats owner as a
 * FavoritesFragment and launches loadDocumentFavorites in the fragment's lifecycle scope, so the
 * load is cancelled when that lifecycle is destroyed.
 */
package app.listeners;

import androidx.lifecycle.LifecycleOwnerKt;
import app.scanner.DocumentFavoritesRefreshKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.scanner.FavoritesFragment;

public final class DelayedTaskRunnable implements Runnable {
    public final int type;
    public final Object owner;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                // Nothing to run for the splash screen
                return;
            }
            default: {
                FavoritesFragment fragment = (FavoritesFragment) owner;
                // A null activity means the fragment is detached, for example when the post fires
                // after the user left, so no reload is started.
                if (fragment.getActivity() != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DocumentFavoritesRefreshKt.loadDocumentFavorites(fragment, continuation));
                }
                return;
            }
        }
    }

    public DelayedTaskRunnable(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
