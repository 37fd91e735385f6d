/*
 * Holds the ordered Module list for this podcast page, filled once in the constructor with four
 * entries; equals, hashCode and toString all work from that list.
 */
package de.calteto.android.domain.models.pagestates;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PodcastMineState implements PageState {

    private final List<Module> mModules = new ArrayList<>();

    public PodcastMineState() {
        mModules.add(Module.PODCAST_BUTTONS);
        mModules.add(Module.PODCAST_RECENTS);
        mModules.add(Module.PODCASTS_EPISODES_OF_FAVOURITES);
        mModules.add(Module.ACTION_MODULE_MY_PODCASTS);
    }

    public List<Module> getModules() {
        // Returns the live list rather than a copy, so a caller's changes alter this state's
        // equality and hash.
        return mModules;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        PodcastMineState that = (PodcastMineState) o;
        return Objects.equals(mModules, that.mModules);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mModules);
    }

    @Override
    public String toString() {
        return "PodcastMineState{" +
                "mModules=" + mModules +
                '}';
    }
}
