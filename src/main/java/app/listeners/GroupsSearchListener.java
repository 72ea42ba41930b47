package app.listeners;

import android.util.Log;

import androidx.appcompat.widget.SearchView;

import com.obsanix.documentscanner.activities.GroupsDetailActivity;

import java.util.ArrayList;
import java.util.Locale;

import lifecycle.LifecycleScopes;
import n9.j_2;
import n9.t_2;
import app.ui.DataUtils;

/**
 * Filters the group detail list as the user types; submitting the query adds nothing.
 */
public final class GroupsSearchListener implements SearchView.m_2 {
    public final GroupsDetailActivity activity;

    public GroupsSearchListener(GroupsDetailActivity activity) {
        this.activity = activity;
    }

    // Called when the query text changes; filters the group entries
    @Override
    public final void a(String newText) {
        j_2.f(newText, "newText");
        Log.d("Title", "onQueryTextChange Call:".concat(newText));
        ArrayList<Object> results = new ArrayList<>();
        t_2 queryRef = new t_2<>();
        queryRef.f = newText;

        String queryString = newText;
        Locale locale = Locale.ENGLISH;
        j_2.e(locale, "ENGLISH");
        // Lower-cased with a fixed English locale so matching does not change with the device
        // language, for example the Turkish dotted and dotless i.
        queryString = queryString.toLowerCase(locale);
        j_2.e(queryString, "this as java.lang.String).toLowerCase(locale)");
        queryRef.f = queryString;

        GroupsDetailActivity activity = this.activity;
        // A new task starts on every keystroke; earlier ones are not cancelled here.
        DataUtils.startAsync(LifecycleScopes.lifecycleScope(activity), null, 0,
                new GroupsSearchTask(activity, queryRef, results, null), 3);
    }

    // Called when the query is submitted
    @Override
    public final void b(String query) {
        // Submit only checks its argument; the list was already filtered on text change.
        j_2.f(query, "query");
    }
}
