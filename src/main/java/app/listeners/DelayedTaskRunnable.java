package app.listeners;

import common.Builders;
import lifecycleutil.LifecycleOwnerKt;
import app.scanner.DocumentFavoritesRefresh;
import app.scanner.FavoritesFragment;

/**
 * Type 0 does nothing. Any other value refreshes a FavoritesFragment.
 */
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
                // Launches only while the fragment has an activity. The refresh runs in the
                // fragment's lifecycle scope.
                if (fragment.getActivity() != null) {
                    Builders.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, 0, new DocumentFavoritesRefresh(fragment, null), 3);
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
