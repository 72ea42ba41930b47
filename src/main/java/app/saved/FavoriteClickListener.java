/*
 * Handles a tap on the favorite button of a saved-documents row. It logs an analytics event chosen
 * by whether the item is a business card, asks the main activity companion to refresh, then builds
 * a Favorites record from the item's first non-null path. That path, the record and the row's view
 * holder go to FavoriteDocumentCoroutine, started on an IO coroutine scope. The item, adapter and
 * view holder are fixed at construction, so each listener serves the one row it was bound to.
 */
package app.saved;

import android.util.Log;
import android.view.View;

import com.obsanix.documentscanner.activities.MainActivity;

import app.ui.DataUtils;
import app.ui.MainActivityCompanion;
import com.obsanix.documentscanner.db.entities.Favorites;
import com.obsanix.documentscanner.db.entities.DocumentModel;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScopeKt;

public final class FavoriteClickListener implements View.OnClickListener {
    public final DocumentModel item;
    public final SavedAdapter savedAdapter;
    public final SavedAdapter.ViewHolder viewHolder;
    public FavoriteClickListener(DocumentModel item, SavedAdapter savedAdapter, SavedAdapter.ViewHolder viewHolder) {
        this.item = item;
        this.savedAdapter = savedAdapter;
        this.viewHolder = viewHolder;
    }
    @Override
    public final void onClick(View view) {
        DocumentModel itemPosition = this.item;
        // checkNotNullParameter throws if the captured item is null, so the field reads below can
        // assume a non-null item.
        Intrinsics.checkNotNullParameter(itemPosition, "$itemPosition");
        SavedAdapter savedAdapter = this.savedAdapter;
        Intrinsics.checkNotNullParameter(savedAdapter, "this$0");
        SavedAdapter.ViewHolder savedViewHolder = this.viewHolder;
        Intrinsics.checkNotNullParameter(savedViewHolder, "$savedViewHolder");
        String eventName;
        String eventLog;
        if (itemPosition.isBusinessCard) {
            eventName = "I007_saved_b_card_favorite_button";
            eventLog = "user click on favorite button from business card item";
        } else {
            eventName = "I008_saved_docs_favorite_button";
            eventLog = "user click on favorite button from docs item";
        }
        // The event name doubles as the key in the adapter's shared extras bundle, and that same
        // bundle is passed to logEvent.
        savedAdapter.extras.putString(eventName, eventLog);
        savedAdapter.analytics.logEvent(eventName, savedAdapter.extras);
        // A null companion makes checkNotNull throw a NullPointerException, which is caught and
        // only logged, so the favorite toggle below still runs when there is no main activity
        // instance.
        try {
            MainActivityCompanion companion = MainActivity.appInstance;
            Intrinsics.checkNotNull(companion);
            companion.refreshForParent();
        } catch (NullPointerException e) {
            Log.d("Favorite", "NullPointerException");
        }
        // Path precedence is thumbnail1, then thumbnail2, then pdfPath. The chosen path fills the
        // matching one of the three Favorites path slots and the other two stay null; e.g. an item
        // with only pdfPath set yields Favorites(null, null, pdfPath, ...). Only null is skipped
        // here, not an empty path.
        String dataPath = "";
        Favorites document = null;
        if (itemPosition.thumbnail1 != null) {
            String dataPath2 = itemPosition.thumbnail1;
            Favorites document2 = new Favorites(dataPath2, (String) null, (String) null, itemPosition.name, itemPosition.date, itemPosition.time, itemPosition.pages, itemPosition.isBusinessCard);
            dataPath = dataPath2;
            document = document2;
        } else if (itemPosition.thumbnail2 != null) {
            String dataPath3 = itemPosition.thumbnail2;
            String dataPath4 = itemPosition.thumbnail2;
            Favorites document3 = new Favorites((String) null, dataPath3, (String) null, itemPosition.name, itemPosition.date, itemPosition.time, itemPosition.pages, itemPosition.isBusinessCard);
            document = document3;
            dataPath = dataPath4;
        } else if (itemPosition.pdfPath != null) {
            String dataPath5 = itemPosition.pdfPath;
            Favorites document4 = new Favorites((String) null, (String) null, dataPath5, itemPosition.name, itemPosition.date, itemPosition.time, itemPosition.pages, itemPosition.isBusinessCard);
            document = document4;
            dataPath = dataPath5;
        } else {
            // With all three paths null no coroutine starts, but the analytics event and the
            // refresh have already run.
            return;
        }
        Ref.ObjectRef<Favorites> ref$ObjectRef = new Ref.ObjectRef<>();
        FavoriteDocumentCoroutine toggle = new FavoriteDocumentCoroutine(
                savedAdapter, dataPath, document,
                savedViewHolder);
        // The toggle runs on the IO dispatcher, and the click returns at once without waiting for
        // it.
        DataUtils.startAsync(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, 0, (scope, continuation) -> toggle.invoke(continuation), 3);

    }
}
