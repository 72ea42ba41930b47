package app.saved;

import android.util.Log;
import android.view.View;

import com.obsanix.documentscanner.activities.MainActivity;

import app.ui.DataUtils;
import app.ui.MainActivityCompanion;
import models.DocumentEntity;
import models.SavedItem;

/**
 * Favorite button of a saved row. It logs an event, calls refresh on MainActivity.appInstance,
 * then toggles the favorite in a coroutine.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final SavedItem item;
    public final SavedAdapter savedActivity;
    public final SavedAdapter.ViewHolder viewHolder;
    public FavoriteClickListener(SavedItem item, SavedAdapter savedActivity, SavedAdapter.ViewHolder viewHolder) {
        this.item = item;
        this.savedActivity = savedActivity;
        this.viewHolder = viewHolder;
    }
    @Override
    public final void onClick(View view) {
        SavedItem itemPosition = this.item;
        n9.j_2.f(itemPosition, "$itemPosition");
        SavedAdapter this$0 = this.savedActivity;
        n9.j_2.f(this$0, "this$0");
        SavedAdapter.ViewHolder savedViewHolder = this.viewHolder;
        n9.j_2.f(savedViewHolder, "$savedViewHolder");
        String eventName;
        String eventLog;
        if (itemPosition.isBusiness) {
            eventName = "I007_saved_b_card_favorite_button";
            eventLog = "user click on favorite button from business card item";
        } else {
            eventName = "I008_saved_docs_favorite_button";
            eventLog = "user click on favorite button from docs item";
        }
        this$0.extras.putString(eventName, eventLog);
        this$0.analytics.logEvent(eventName, this$0.extras);
        // A NullPointerException from the refresh is only logged, so the toggle below still runs.
        try {
            MainActivityCompanion companion = MainActivity.appInstance;
            n9.j_2.c(companion);
            companion.refresh();
        } catch (NullPointerException e) {
            Log.d("Favorite", "NullPointerException");
        }
        String dataPath = "";
        DocumentEntity document = null;
        // Only null is skipped here, so an empty pdfPath still wins over a set docPath. With all
        // three null, the method returns after logging and refreshing.
        if (itemPosition.pdfPath != null) {
            String dataPath2 = itemPosition.pdfPath;
            DocumentEntity document2 = new DocumentEntity(dataPath2, (String) null, (String) null, itemPosition.date, itemPosition.time, itemPosition.name, itemPosition.pages, itemPosition.isBusiness);
            dataPath = dataPath2;
            document = document2;
        } else if (itemPosition.docPath != null) {
            String dataPath3 = itemPosition.docPath;
            String dataPath4 = itemPosition.docPath;
            DocumentEntity document3 = new DocumentEntity((String) null, dataPath3, (String) null, itemPosition.date, itemPosition.time, itemPosition.name, itemPosition.pages, itemPosition.isBusiness);
            document = document3;
            dataPath = dataPath4;
        } else if (itemPosition.imagePath != null) {
            String dataPath5 = itemPosition.imagePath;
            DocumentEntity document4 = new DocumentEntity((String) null, (String) null, dataPath5, itemPosition.date, itemPosition.time, itemPosition.name, itemPosition.pages, itemPosition.isBusiness);
            document = document4;
            dataPath = dataPath5;
        } else {
            return;
        }
        // A new holder is made on each click and handed to the coroutine together with the row's
        // view holder.
        n9.t_2<DocumentEntity> ref$ObjectRef = new n9.t_2<>();
        DataUtils.launch(w9.a0_2.a(w9.m0_2.b), null, 0, new FavoriteDocumentCoroutine(
                ref$ObjectRef, this$0, dataPath, document,
                savedViewHolder, null), 3);

    }
}
