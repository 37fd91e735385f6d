/*
 * List item of display type EMPTY that carries the search type, search term and active-filter flag
 * it was built with, and treats every other item as sufficiently equal.
 */
package de.calteto.android.domain.models;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.SearchType;

public class EmptyListItem implements UiListItem {

    private final SearchType mSearchType;
    private final String mSearchTerm;
    private final boolean mHasActiveFilter;

    public EmptyListItem(SearchType mSearchType, String mSearchTerm, boolean hasActiveFilter) {
        this.mSearchType = mSearchType;
        this.mSearchTerm = mSearchTerm;
        this.mHasActiveFilter = hasActiveFilter;
    }

    @Override
    public DisplayType getDisplayType() {
        return DisplayType.EMPTY;
    }

    public String getSearchTerm() {
        return mSearchTerm;
    }

    public SearchType getSearchType() {
        return mSearchType;
    }

    /**
     * Returns a fresh default PlayableUserState on each call, with all flags false and ranks zero.
     */
    @Override
    public UserState getUserState() {
        return new PlayableUserState();
    }

    public boolean hasActiveFilter() {
        return mHasActiveFilter;
    }

    /**
     * hashCode is not overridden, so the id comes from the identity hash and separate instances
     * usually get different ids, even though sufficientlyEqual treats them as the same.
     */
    @Override
    public String getId() {
        return String.valueOf(this.hashCode());
    }

    @Override
    public Object getChangePayload(UiListItem otherItem) {
        return null;
    }


    @Override
    public boolean sufficientlyEqual(UiListItem otherItem) {
        // every empty list item counts as the same
        return true;
    }
}
