/*
 * List item that reports the display type it was built with and a default PlayableUserState, and
 * accepts any other item as sufficiently equal.
 */
package de.calteto.android.domain.models;

import de.calteto.android.domain.consts.DisplayType;

public class LoadingPlaceHolder implements UiListItem {

    private final DisplayType mDisplayType;

    public LoadingPlaceHolder(final DisplayType mDisplayType) {
        this.mDisplayType = mDisplayType;
    }


    @Override
    public DisplayType getDisplayType() {
        return mDisplayType;
    }

    @Override
    public UserState getUserState() {
        return new PlayableUserState();
    }

    /**
     * Derived from the identity hash code, so each instance usually gets its own id.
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
        return true;
    }
}
