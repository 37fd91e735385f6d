/*
 * A STATION_DETAILS_HEADER row that exposes a full Station. Its id is the constant 12 for every
 * instance, whatever the station.
 */
package de.calteto.android.recyclerview.items;

import android.content.Context;

import de.calteto.android.api.model.Station;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.ItemTypes;

import java.lang.ref.WeakReference;

public class StationDetailsHeaderItem implements Item {
    /**
     * Package-private and not final, so other classes in this package can read or replace it
     * directly.
     */
    Station mStation;
    /**
     * Station Details Header
     */
    public StationDetailsHeaderItem(Station station, WeakReference<Context> weakContext) {
        mStation = station;
    }

    public Station getStation() {
        return mStation;
    }

    @Override
    public int getItemType() {
        return ItemTypes.STATION_DETAILS_HEADER;
    }

    @Override
    public long getItemId() {
        return 12;
    }
}
