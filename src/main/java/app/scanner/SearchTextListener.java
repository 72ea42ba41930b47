/*
 * Filters the favorites list as the user types. Each text change is lowercased and passed,
 * together with a fresh result list, to an asynchronous search started in the fragment's lifecycle
 * scope. Submitting does nothing except report the event as handled.
 */
package app.scanner;

import androidx.appcompat.widget.SearchView;

import androidx.lifecycle.LifecycleOwnerKt;
import app.ui.DataUtils;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SearchTextListener implements SearchView.OnQueryTextListener {

    public final FavoritesFragment fragment;

    public SearchTextListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        Intrinsics.checkNotNullParameter(newText, "newText");

        final ArrayList filteredList = new ArrayList();
        // Held in a Ref so the lambda below can capture the value after it is reassigned.
        final Ref.ObjectRef searchedText = new Ref.ObjectRef();
        searchedText.element = newText;
        // A fixed locale makes the lowercasing independent of the device locale, for example the
        // Turkish dotted I.
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
        String lowerCase = newText.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        searchedText.element = lowerCase;

        DataUtils.startAsync(LifecycleOwnerKt.getLifecycleScope(fragment), null, 0, (scope, continuation) -> SearchQueryChangeKt.searchQueryChange(fragment, (String) searchedText.element, filteredList, continuation), 3);
        return true;
    }

}
