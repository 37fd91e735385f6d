/*
 * Describes the home page as an ordered list of Module values. The no-argument constructor fills
 * the default order; the copy constructor either copies another state's list or, given null, falls
 * back to the same defaults. Equality and hash depend on the list contents in order, and
 * getModules hands out the live list.
 */
package de.calteto.android.domain.models.pagestates;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class HomeState implements PageState {
    private final List<Module> mModules = new ArrayList<>();

    public HomeState() {
        initModules();
    }

    public HomeState(HomeState other) {
        if (other != null) {
            // Copies the entries into this state's own list, so later changes to the other list do
            // not reach this one.
            mModules.addAll(other.mModules);
        } else {
            initModules();
        }
    }

    /**
     * Defines the set of modules to be displayed on this state's representing screen and
     * assigns them in order.
     */
    private void initModules() {
        mModules.add(Module.SPONSORED);
        mModules.add(Module.STATIONS_MY_RECENTS);
        mModules.add(Module.DISPLAY_ADVERTISEMENT);
        mModules.add(Module.CONTINUE_EPISODE);
        mModules.add(Module.PODCASTS_EPISODES_OF_FAVOURITES);
        mModules.add(Module.PODCASTS_FAVOURITES);
        mModules.add(Module.DOWNLOADS_EPISODES);
        mModules.add(Module.STATIONS_MY_FAVOURITES);
        mModules.add(Module.STATIONS_LOCAL);
        mModules.add(Module.FIREBASE_HIGHLIGHTS);
        mModules.add(Module.TEASER_CAROUSEL);
        mModules.add(Module.PODCASTS_TRENDING);
        mModules.add(Module.PODCAST_PLAYLISTS);
        mModules.add(Module.PODCASTS_OF_LISTENED_STATIONS);
    }

    public List<Module> getModules() {
        // Returns the mutable backing list rather than a copy; adding or removing through it
        // changes this state's equality and hash.
        return mModules;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        HomeState that = (HomeState) o;
        return Objects.equals(mModules, that.mModules);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mModules);
    }
}
