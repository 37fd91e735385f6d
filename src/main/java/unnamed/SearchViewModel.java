/*
 * Backs a search screen: it exposes recent search terms from the database as LiveData, keeps the
 * language and time filters in shared preferences, and turns a search term and type into a flow of
 * results. Station searches ignore both filters; podcast searches and every other type read them
 * afresh from preferences on each call, convert the time filter into a cutoff timestamp and pass
 * both with the term. The save methods write the same preference keys the getters read, so a saved
 * filter applies to the next search.
 */
package unnamed;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import de.calteto.android.base.models.SearchTerm;

import de.calteto.android.base.consts.SearchType;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public final class SearchViewModel extends AndroidViewModel {

    public final SearchRepository repository;
    /**
     * Raw recent search rows, limited to the repository's page size and converted from the DAO
     * flow; searchTerms is derived from it.
     */
    public final LiveData searchListData;
    // The recent search terms as text, newest first (SearchTermsFragment's recent list).
    public final LiveData<List<String>> searchTerms;
    public final DebugModeAware preferencesProvider;

    public SearchViewModel(Application app, SearchRepository searchRepository, DebugModeAware preferencesProvider) {
        super(app);
        this.repository = searchRepository;
        this.preferencesProvider = preferencesProvider;
        SearchRepository searchRepository2 = this.repository;
        PlayableRepository playableRepository = searchRepository2.repository;
        int pageSize = searchRepository2.pageSize;
        Flow listState = playableRepository.database.getSearchDao().observeRecentSearchTerms(pageSize);
        this.searchListData = FlowLiveDataConversions.asLiveData(listState);
        // Order is kept, so the strings follow the rows; an empty list maps to an empty list.
        this.searchTerms = Transformations.map((LiveData<List<SearchTerm>>) this.searchListData, terms -> {
            List<String> texts = new ArrayList<>();
            for (SearchTerm term : terms) {
                texts.add(term.getSearchTerm());
            }
            return texts;
        });
    }

    /**
     * Returns epoch milliseconds for now minus the filter's span, or null when there is no filter.
     * Ordinals 0 to 4 subtract 1 day, 7 days, 30 days, 6 months and 1 year; e.g. ordinal 1 gives
     * the instant exactly one week ago.
     */
    public static Long timeFilterToTimestamp(TimeFilter filter) {
        Calendar calendar = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(calendar.getTime());
        if (filter != null) {
            switch (filter.ordinal()) {
                case 0:
                    // Field 6 is Calendar.DAY_OF_YEAR, 2 is MONTH and 1 is YEAR, so month and year
                    // steps follow calendar lengths.
                    calendar2.add(6, -1);
                    break;
                case 1:
                    calendar2.add(6, -7);
                    break;
                case 2:
                    calendar2.add(6, -30);
                    break;
                case 3:
                    calendar2.add(2, -6);
                    break;
                case 4:
                    calendar2.add(1, -1);
                    break;
                default:
                    Unreachable.fail();
                    return null;
            }
            return calendar2.getTime().getTime();
        }
        return null;
    }

    public final HashSet<String> getLanguageFilter() {
        String filter = PreferenceUtils.getPreferences(((AppSettings) this.preferencesProvider).context).getString("KEY_SEARCH_FILTER_LANGUAGE", null);
        List asList;
        // A missing or empty preference means no language restriction, given as an empty set.
        if (filter == null || filter.isEmpty()) {
            asList = Collections.emptyList();
        } else {
            // Duplicates collapse in the set, so "a,b,a" gives {a, b}; an inner blank entry, as in
            // "a,,b", stays as an empty string.
            asList = new ArrayList(Arrays.asList(filter.split(",")));
        }
        return new HashSet<>(asList);
    }

    public final TimeFilter getTimeFilter() {
        String filter = PreferenceUtils.getPreferences(((AppSettings) this.preferencesProvider).context).getString("KEY_SEARCH_FILTER_TIME", null);
        return TimeFilter.fromValue(filter);
    }

    public final Flow getSearchResults(String searchTerm, SearchType type) {
        PlayableRepository playableRepository = this.repository.repository;
        // A null term or type fails here with NullPointerException before any query is built.
        searchTerm.getClass();
        type.getClass();
        Log2.logger.debug("getListDataForKey with: searchTerm = [%s], searchType = [%s]", searchTerm, type);
        switch (type) {
            case SEARCH_STATIONS:
                return playableRepository.observePlayableLists(
                        new FlowBuilder2(
                                new SearchDependency(type, searchTerm, null, null),
                                null, null
                        )
                );
            case SEARCH_PODCASTS: {
                Long since = timeFilterToTimestamp(this.getTimeFilter());
                HashSet<String> languages = getLanguageFilter();
                return playableRepository.observePlayableLists(
                        new FlowBuilder2(
                                new SearchDependency(type, searchTerm, languages, since),
                                null, null
                        )
                );
            }
            default: {
                HashSet<String> languages = getLanguageFilter();
                Long since = timeFilterToTimestamp(this.getTimeFilter());
                return playableRepository.loadEpisodeListById(
                        new FlowBuilder2(
                                new SearchDependency(type, searchTerm, languages, since),
                                null, null
                        )
                );
            }
        }
    }

    public final void saveTimeFilter(TimeFilter filter) {
        // A null filter stores null, which SharedPreferences treats as removing the key.
        String value = filter != null ? filter.value : null;
        SharedPreferences sharedPref = PreferenceUtils.getPreferences(((AppSettings) this.preferencesProvider).context);
        sharedPref.getClass();
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.getClass();
        editor.putString("KEY_SEARCH_FILTER_TIME", value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next getter already sees the value.
        editor.apply();
    }

    public final void saveLanguageFilter(LinkedHashSet<String> filter) {
        // Joined with commas to match getLanguageFilter's split; an empty set stores "", which
        // reads back as an empty set.
        String value = TextUtils.join(",", filter);
        SharedPreferences sharedPref = PreferenceUtils.getPreferences(((AppSettings) this.preferencesProvider).context);
        sharedPref.getClass();
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.getClass();
        editor.putString("KEY_SEARCH_FILTER_LANGUAGE", value);
        editor.apply();
    }
}
