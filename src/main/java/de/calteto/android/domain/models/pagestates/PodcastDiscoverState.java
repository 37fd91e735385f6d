/*
 * Describes the podcast discover page as a fixed ordered list of Module values, filled once in the
 * constructor. Equality, hash and the string form all derive from that list, and getModules
 * returns the list itself, so changes made through it show up in all three.
 */
package de.calteto.android.domain.models.pagestates;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PodcastDiscoverState implements PageState {

    private final List<Module> mModules = new ArrayList<>();

    public PodcastDiscoverState() {
        // The add order is the order the page lists its modules; two instances are equal only
        // while their lists match element by element.
        mModules.add(Module.SPONSORED);
        mModules.add(Module.PODCASTS_OF_LOCAL_STATIONS);
        mModules.add(Module.PODCASTS_TOP);
        mModules.add(Module.DISPLAY_ADVERTISEMENT);
        mModules.add(Module.PODCAST_PLAYLISTS);
        mModules.add(Module.PODCAST_RECOMMENDATIONS);
        mModules.add(Module.TAGS_CATEGORIES);
        mModules.add(Module.TAGS_LANGUAGES);
    }

    public List<Module> getModules() {
        return mModules;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        PodcastDiscoverState that = (PodcastDiscoverState) o;
        return Objects.equals(mModules, that.mModules);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mModules);
    }

    @Override
    public String toString() {
        return "PodcastDiscoverState{" +
                "mModules=" + mModules +
                '}';
    }
}
