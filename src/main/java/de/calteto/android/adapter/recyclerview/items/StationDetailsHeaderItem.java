/*
 * Holds a full station for a header row of view type 11.
 */
package de.calteto.android.adapter.recyclerview.items;

import de.calteto.android.api.model.Station;

public final class StationDetailsHeaderItem implements Item {

    public Station mStation;

    public StationDetailsHeaderItem(Station mStation) {
        this.mStation = mStation;
    }

    @Override
    public final int getItemType() {
        return 11;
    }

    @Override
    public final long getItemId() {
        // Returns the fixed id 11 rather than -1 or the station's id, so every instance has the
        // same id.
        return 11L;
    }

}
