package app.saved;

import android.os.Bundle;
import android.view.View;

import app.ui.DataUtils;
import com.obsanix.documentscanner.db.entities.Favorites;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;

public final class UnfavoriteClickListener implements View.OnClickListener {
    /**
     * Its items list and notifications drive the row removal at the end of onClick.
     */
    public final FavoritesAdapter favoritesAdapter;
    public final Favorites documentEntity;
    public final FavoritesAdapter.FavoriteViewHolder favoriteViewHolder;
    /**
     * Row index fixed when the listener was created. It is used unchanged for the removal.
     */
    public final int position;

    public UnfavoriteClickListener(FavoritesAdapter favoritesAdapter, Favorites documentEntity, FavoritesAdapter.FavoriteViewHolder favoriteViewHolder, int position) {
        this.favoritesAdapter = favoritesAdapter;
        this.documentEntity = documentEntity;
        this.favoriteViewHolder = favoriteViewHolder;
        this.position = position;
    }

    /**
     * Unfavorites a row by logging an analytics event, launching FavoriteDocumentCoroutine2 on the
     * IO dispatcher for the entry's first non-null path, and then removing the row from the list
     * at once.
     */
    @Override
    public final void onClick(View view) {
        FavoritesAdapter favoritesAdapter = this.favoritesAdapter;
        Favorites documentEntity = this.documentEntity;
        FavoritesAdapter.FavoriteViewHolder favoriteViewHolder = this.favoriteViewHolder;
        int position = this.position;
        // The adapter's shared Bundle is reused, and putString overwrites the same key on each
        // click, so the bundle does not grow.
        Bundle bundle = favoritesAdapter.bundle;
        bundle.putString("I010_saved_unfavorite_button", "user click on unfavorite button from saved activity");
        favoritesAdapter.analytics.logEvent("I010_saved_unfavorite_button", bundle);
        String path = documentEntity.thumbnail1;
        // Only null is tested here, unlike the group listeners, so an empty thumbnail1 still
        // counts as a path.
        if (path != null) {
            // The copy keeps thumbnail2 and pdfPath as they are, so it matches the entity field
            // for field.
            Favorites updatedEntity = new Favorites(path, documentEntity.thumbnail2, documentEntity.pdfPath, documentEntity.name, documentEntity.date, documentEntity.time, documentEntity.pages, documentEntity.isBusinessCard);
            // A fresh empty holder is created for each click and handed to the coroutine.
            Ref.ObjectRef<Favorites> result = new Ref.ObjectRef<>();
            FavoriteDocumentCoroutine2 toggle = new FavoriteDocumentCoroutine2(result, favoritesAdapter, path, updatedEntity, favoriteViewHolder);
            DataUtils.startAsync(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, 0, (scope, continuation) -> toggle.invoke(continuation), 3);
        } else {
            path = documentEntity.thumbnail2;
            if (path != null) {
                // Reached when thumbnail1 is null, so the first slot is null here too and pdfPath
                // is kept.
                Favorites updatedEntity = new Favorites(null, path, documentEntity.pdfPath, documentEntity.name, documentEntity.date, documentEntity.time, documentEntity.pages, documentEntity.isBusinessCard);
                Ref.ObjectRef<Favorites> result = new Ref.ObjectRef<>();
                FavoriteDocumentCoroutine2 toggle = new FavoriteDocumentCoroutine2(result, favoritesAdapter, path, updatedEntity, favoriteViewHolder);
                DataUtils.startAsync(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, 0, (scope, continuation) -> toggle.invoke(continuation), 3);
            } else {
                path = documentEntity.pdfPath;
                if (path != null) {
                    // Both thumbnails are null, so only pdfPath fills the record. If pdfPath is
                    // also null, no coroutine starts.
                    Favorites updatedEntity = new Favorites(null, null, path, documentEntity.name, documentEntity.date, documentEntity.time, documentEntity.pages, documentEntity.isBusinessCard);
                    Ref.ObjectRef<Favorites> result = new Ref.ObjectRef<>();
                    FavoriteDocumentCoroutine2 toggle = new FavoriteDocumentCoroutine2(result, favoritesAdapter, path, updatedEntity, favoriteViewHolder);
                    DataUtils.startAsync(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, 0, (scope, continuation) -> toggle.invoke(continuation), 3);
                }
            }
        }
        // Runs right after the launch, without waiting for the coroutine. It also runs when all
        // three paths are null.
        favoritesAdapter.items.remove(position);
        favoritesAdapter.notifyItemRemoved(position);
        // Marks rows from position onward as changed so they are rebound after the shift.
        favoritesAdapter.notifyItemRangeChanged(position, favoritesAdapter.items.size());
    }
}
