/*
 * Holds the ordered Module list for this station page, eleven entries added once in the
 * constructor. Equality, hash and toString derive from the list, and getModules exposes the list
 * itself, so a caller's changes flow into all three.
 */
package de.calteto.android.domain.models.pagestates;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class StationDiscoverState implements PageState {

    private final List<Module> mModules = new ArrayList<>();

    public StationDiscoverState() {
        mModules.add(Module.SPONSORED);
        mModules.add(Module.STATIONS_RECOMMENDATIONS);
        mModules.add(Module.DISPLAY_ADVERTISEMENT);
        mModules.add(Module.STATIONS_TOP);
        mModules.add(Module.FIREBASE_HIGHLIGHTS);
        mModules.add(Module.ADVERTISEMENT_BTF);
        mModules.add(Module.TAGS_TOPICS);
        mModules.add(Module.TAGS_GENRES);
        mModules.add(Module.TAGS_CITIES);
        mModules.add(Module.TAGS_COUNTRIES);
        mModules.add(Module.TAGS_LANGUAGES);
    }

    public List<Module> getModules() {
        return mModules;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        StationDiscoverState that = (StationDiscoverState) o;
        // List equality is ordered, so two instances with the same modules in a different order
        // are not equal.
        return Objects.equals(mModules, that.mModules);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mModules);
    }

    @Override
    public String toString() {
        return "StationDiscoverState{" +
                "mModules=" + mModules +
                '}';
    }
}
