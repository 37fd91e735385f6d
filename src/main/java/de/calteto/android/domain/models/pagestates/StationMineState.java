/*
 * Holds the ordered Module list for this station page: four entries added once in the constructor,
 * with equals, hashCode and toString derived from that list.
 */
package de.calteto.android.domain.models.pagestates;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class StationMineState implements PageState {

    private final List<Module> mModules = new ArrayList<>();

    public StationMineState() {
        // Insertion order is the order used for the page, and it also takes part in equals;
        // reordering these lines changes which states compare equal.
        mModules.add(Module.STATIONS_MY_RECENTS);
        mModules.add(Module.STATIONS_MY_FAVOURITES);
        mModules.add(Module.ACTION_STATION_NO_FAVORITES);
        mModules.add(Module.DISPLAY_ADVERTISEMENT);
    }

    public List<Module> getModules() {
        return mModules;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        StationMineState that = (StationMineState) o;
        return Objects.equals(mModules, that.mModules);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mModules);
    }

    @Override
    public String toString() {
        return "StationMineState{" +
                "mModules=" + mModules +
                '}';
    }
}
