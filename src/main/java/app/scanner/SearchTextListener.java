package app.scanner;

import androidx.appcompat.widget.SearchView;

import app.lifecycle.LifecycleScopes;
import app.ui.DataUtils;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Query listener for the search view. Each call to a starts a new asynchronous search.
 */
public final class SearchTextListener implements SearchView.m_2 {

    public final FavoritesFragment fragment;

    public SearchTextListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
    }

    @Override
    public final void a(String newText) {
        Intrinsics.checkNotNullParameter(newText, "newText");

        final ArrayList filteredList = new ArrayList();
        final Ref.ObjectRef searchedText = new Ref.ObjectRef();
        searchedText.element = newText;
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
        // Lowercasing with Locale.ENGLISH keeps the result independent of the device locale. For
        // example, Turkish would map "I" to a dotless i.
        String lowerCase = newText.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        searchedText.element = lowerCase;

        // Each call gets a fresh empty result list and the lowercased text, and runs in the
        // fragment's lifecycle scope.
        DataUtils.startAsync(LifecycleScopes.getLifecycleScope(fragment), null, 0, new SearchQueryChange(fragment, searchedText, filteredList, null), 3);
    }

}
