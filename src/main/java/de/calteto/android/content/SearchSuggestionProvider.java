/*
 * Serves recent search suggestions by registering its authority with query-only database mode in
 * the framework's recent-suggestions provider when constructed.
 */
package de.calteto.android.content;

import android.content.SearchRecentSuggestionsProvider;

public class SearchSuggestionProvider extends SearchRecentSuggestionsProvider {
    public final static String AUTHORITY = "de.calteto.provider.Search";
    public final static int MODE = DATABASE_MODE_QUERIES;

    public SearchSuggestionProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }
}
