/*
 * Declares asynchronous access to Favorites records in Kotlin's suspend-function form: each method
 * takes a Continuation last and returns Object, which holds either the result or a suspension
 * marker. FavoriteDaoImpl implements it.
 */
package app.cards;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import com.obsanix.documentscanner.db.entities.Favorites;

public interface FavoriteDao {
    Object getAllFavorites(Continuation<? super List<Favorites>> $completion);

    Object getBusinessCardFavorites(Continuation<? super List<Favorites>> $completion);

    Object getNonBusinessFavorites(Continuation<? super List<Favorites>> $completion);

    Object insertFavorite(Favorites documentEntity, Continuation<? super Unit> $completion);

    Object deleteFavoriteByPath(String path, Continuation<? super Unit> $completion);

    /**
     * Uses a raw Continuation; the implementation passes these arguments on to FavoriteSaveTask.
     */
    Object replaceFavorite(String thumbnail1, String pdfPath, String name, String date, String time, boolean isBusinessCard, String path, Continuation $completion);

    Object getFavoriteByPath(String path, Continuation<? super Favorites> $completion);

    Object updateFavoritePaths(String newPath, String oldThumbnail1, String oldThumbnail2, String oldPdfPath, Continuation<? super Unit> $completion);
}
