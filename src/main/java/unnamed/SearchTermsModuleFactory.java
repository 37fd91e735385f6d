/*
 * Builds a SearchTermsFragment when called as a one-argument function whose argument must be a
 * Bundle. The fields hold the term type and the raw term list. The type goes into the new
 * arguments by ordinal, and the terms go in as a fresh list without null or blank entries. The
 * type, the raw list and the filtered list are logged before the arguments are attached.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The fragment of a search terms module (ModuleHelper, SEARCH_TERMS_RECENT/POPULAR): a
 * SearchTermsFragment of the given type with the given terms, blank ones left out.
 * (Moved from DispatchingFunction1, kind 26.)
 */
public final class SearchTermsModuleFactory implements Function1 {
    public final byte kind;
    public final Object first;
    public final Object second;

    public SearchTermsModuleFactory(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
                    SearchTermsType fragmentTypeHolder = (SearchTermsType) this.first;
                    List items = (List) this.second;
                    ((Bundle) value).getClass();
                    SearchTermsFragment searchTermsFragment = new SearchTermsFragment();
                    Bundle arguments = new Bundle();
                    arguments.putInt("BUNDLE_KEY_TYPE", fragmentTypeHolder.ordinal());
                    Collection filteredItems;
                    // A null list gives an empty list. For example, ["jazz", " ", null] keeps only
                    // "jazz". An entry that is not a String throws ClassCastException.
                    if (items != null) {
                        ArrayList nonBlank = new ArrayList<>();
                        filteredItems = nonBlank;
                        for (Object item : items) {
                            String text = (String) item;
                            if (text != null && !text.isBlank()) {
                                nonBlank.add(item);
                            }
                        }
                    } else {
                        filteredItems = Collections.emptyList();
                    }
                    Object[] logArgs = new Object[3];
                    logArgs[0] = fragmentTypeHolder;
                    logArgs[1] = items;
                    // putStringArrayList needs an ArrayList, so the filtered collection is copied
                    // once, and that one copy is both stored and logged.
                    ArrayList filtered = new ArrayList<>(filteredItems);
                    logArgs[2] = filtered;
                    arguments.putStringArrayList("BUNDLE_KEY_ITEMS", filtered);
                    Log2.logger.info("newInstance called with: type = %s, items = %s, filteredItems = %s", logArgs);
                    searchTermsFragment.setArguments(arguments);
                    return searchTermsFragment;
    }
}
