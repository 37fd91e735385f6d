/*
 * Pairs a list of stripped-down stations with the total result count. The constructor fills both
 * values, and the setters can replace them later.
 */
package de.calteto.android.api.model;

import de.calteto.player.api.model.StrippedStation;

import java.util.ArrayList;
import java.util.List;

/**
 * this is model class which is a stripped down version of {@link
 * StationListTotalResults}
 */

public class StrippedStationListTotalResults {

    /**
     * The constructor always replaces this empty list with its own argument, which may be null.
     */
    private List<StrippedStation> mStations = new ArrayList<>();

    private int mTotalResults;

    public StrippedStationListTotalResults(List<StrippedStation> stations, int totalResults) {
        mStations = stations;
        mTotalResults = totalResults;
    }

    public List<StrippedStation> getStations() {
        return mStations;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getStations.
     */
    public void setStations(List<StrippedStation> stations) {
        this.mStations = stations;
    }

    public int getTotalResults() {
        return mTotalResults;
    }

    /**
     * Nothing checks the total against the size of the list.
     */
    public void setTotalResults(int totalResults) {
        this.mTotalResults = totalResults;
    }
}
