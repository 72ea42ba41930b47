package app.saved;

import android.os.Bundle;
import android.view.View;

import app.ui.DataUtils;
import app.model.DocumentEntity;
import kotlin.jvm.internal.Ref;

/**
 * Handles the unfavorite button on a favorites row. It logs the event, starts a background update
 * for the first non-null path, then removes the row.
 */
public final class UnfavoriteClickListener implements View.OnClickListener {
    public final FavoritesAdapter favoritesAdapter;
    public final DocumentEntity documentEntity;
    public final FavoritesAdapter.FavoriteViewHolder favoriteViewHolder;
    public final int position;

    public UnfavoriteClickListener(FavoritesAdapter favoritesAdapter, DocumentEntity documentEntity, FavoritesAdapter.FavoriteViewHolder favoriteViewHolder, int position) {
        this.favoritesAdapter = favoritesAdapter;
        this.documentEntity = documentEntity;
        this.favoriteViewHolder = favoriteViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FavoritesAdapter favoritesAdapter = this.favoritesAdapter;
        DocumentEntity documentEntity = this.documentEntity;
        FavoritesAdapter.FavoriteViewHolder favoriteViewHolder = this.favoriteViewHolder;
        int position = this.position;
        Bundle bundle = favoritesAdapter.bundle;
        // The bundle belongs to the adapter and is reused, so this key stays in it for any later
        // event logged with the same bundle.
        bundle.putString("I010_saved_unfavorite_button", "user click on unfavorite button from saved activity");
        favoritesAdapter.analytics.logEvent("I010_saved_unfavorite_button", bundle);
        // The checks here test only for null, so an empty string counts as a path. The group
        // listeners skip empty paths. The copy keeps the entity's three paths as they are.
        String path = documentEntity.firstPath;
        if (path != null) {
            DocumentEntity updatedEntity = new DocumentEntity(path, documentEntity.secondPath, documentEntity.thirdPath, documentEntity.name, documentEntity.date, documentEntity.time, documentEntity.count, documentEntity.favorite);
            Ref.ObjectRef<DocumentEntity> result = new Ref.ObjectRef<>();
            DataUtils.startAsync$default(w9.a0_2.a(w9.m0_2.b), null, 0, new FavoriteDocumentCoroutine2(result, favoritesAdapter, path, updatedEntity, favoriteViewHolder, null), 3);
        } else {
            path = documentEntity.secondPath;
            if (path != null) {
                DocumentEntity updatedEntity = new DocumentEntity(null, path, documentEntity.thirdPath, documentEntity.name, documentEntity.date, documentEntity.time, documentEntity.count, documentEntity.favorite);
                Ref.ObjectRef<DocumentEntity> result = new Ref.ObjectRef<>();
                DataUtils.startAsync$default(w9.a0_2.a(w9.m0_2.b), null, 0, new FavoriteDocumentCoroutine2(result, favoritesAdapter, path, updatedEntity, favoriteViewHolder, null), 3);
            } else {
                path = documentEntity.thirdPath;
                if (path != null) {
                    DocumentEntity updatedEntity = new DocumentEntity(null, null, path, documentEntity.name, documentEntity.date, documentEntity.time, documentEntity.count, documentEntity.favorite);
                    Ref.ObjectRef<DocumentEntity> result = new Ref.ObjectRef<>();
                    DataUtils.startAsync$default(w9.a0_2.a(w9.m0_2.b), null, 0, new FavoriteDocumentCoroutine2(result, favoritesAdapter, path, updatedEntity, favoriteViewHolder, null), 3);
                }
            }
        }
        // Runs even when all three paths are null and nothing was launched. It does not wait for
        // the background job. position is the one captured at construction, so it must still index
        // items or remove throws.
        favoritesAdapter.items.remove(position);
        favoritesAdapter.h(position);
        favoritesAdapter.g(position, favoritesAdapter.items.size());
    }
}
