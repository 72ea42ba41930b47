/*
 * Gives the group detail screen a live search. On each text change, the query is lower-cased and a
 * search job is started in the activity's lifecycle scope with a new results list. Submitting adds
 * nothing, and both methods return false, so the search view keeps its default behaviour.
 */
package app.listeners;

import android.util.Log;

import androidx.appcompat.widget.SearchView;

import com.obsanix.documentscanner.activities.GroupsDetailActivity;

import java.util.ArrayList;
import java.util.Locale;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.ui.DataUtils;

public final class GroupsSearchListener implements SearchView.OnQueryTextListener {
    public final GroupsDetailActivity activity;

    public GroupsSearchListener(GroupsDetailActivity activity) {
        this.activity = activity;
    }

    // Called when the query text changes; filters the group entries
    @Override
    public final boolean onQueryTextChange(String newText) {
        Intrinsics.checkNotNullParameter(newText, "newText");
        Log.d("Title", "onQueryTextChange Call:".concat(newText));
        // Each keystroke gets its own results list. Earlier jobs are not cancelled here, so fast
        // typing can leave several searches running at once.
        ArrayList<Object> results = new ArrayList<>();
        Ref.ObjectRef<String> queryRef = new Ref.ObjectRef<>();
        queryRef.element = newText;

        String queryString = newText;
        // A fixed English locale makes lower-casing the same on every device, so "TITLE" always
        // becomes "title", even under a locale with special casing rules.
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
        queryString = queryString.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(queryString, "this as java.lang.String).toLowerCase(locale)");
        queryRef.element = queryString;

        GroupsDetailActivity activity = this.activity;
        DataUtils.startAsync(LifecycleOwnerKt.getLifecycleScope(activity), null, 0,
                (scope, continuation) -> new GroupSearchJob(activity, queryRef.element, results).run(continuation), 3);
        // False lets the search view go on with its default handling, such as showing suggestions.
        return false;
    }

    // Called when the query is submitted
    @Override
    public final boolean onQueryTextSubmit(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        // Returning false leaves the submit action to the search view's default handling.
        return false;
    }
}
