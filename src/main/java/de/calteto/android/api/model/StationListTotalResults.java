/*
 * Pairs a list of stations with the total number of results. Callers set both values; until then
 * the list is empty and the total is zero.
 */
package de.calteto.android.api.model;

import de.calteto.player.api.model.Station;

import java.util.ArrayList;
import java.util.List;

public class StationListTotalResults {
    private List<Station> mStations = new ArrayList<>();

    private int           mTotalResults;

    public List<Station> getStations() {
        return mStations;
    }

    public void setStations(List<Station> stations) {
        // Stores the given list reference itself, so null can replace the empty default.
        this.mStations = stations;
    }

    public int getTotalResults() {
        return mTotalResults;
    }

    public void setTotalResults(int mTotalResults) {
        this.mTotalResults = mTotalResults;
    }
}
