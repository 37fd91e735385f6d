/*
 * Rx mapper that turns a station list into a StationSection. The header is looked up once from the
 * section type, and the station id defaults to -1 when none is given.
 */
package de.calteto.android.api.rx.mappers;

import android.content.Context;

import de.calteto.android.api.model.Section;
import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.util.Linq;
import de.calteto.android.util.SectionHeaderUtils;
import de.calteto.android.viewmodel.model.StationSection;
import de.calteto.android.viewmodel.type.StationSectionType;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class StationSectionMapper implements Func1<List<StrippedStation>, Section> {

    private final long mStationId;
    private final String header;
    private final StationSectionType mType;

    public StationSectionMapper(Context context, StationSectionType type, long stationId) {
        mType = type;
        mStationId = stationId;
        header = SectionHeaderUtils.getStationSectionHeader(context, mType);
    }

    public StationSectionMapper(Context context, StationSectionType type) {
       this(context, type, -1L);
    }

    /**
     * Returns whether any station in the list carries the given id, using Linq.any.
     */
    private static boolean containsId(List<StrippedStation> stations, final long id) {
        return Linq.any(stations, new Func1<StrippedStation, Boolean>() {
            @Override
            public final Boolean call(StrippedStation station) {
                return station.getId() == id;
            }
        });
    }

    @Override
    public Section call(List<StrippedStation> stations) {

        // The filter predicate checks each station's id against mStrippedStations. That is the
        // same list that then receives the filtered stations through addAll. So the predicate
        // rejects a station only if that list already holds its id at the moment the predicate
        // runs.
        final List<StrippedStation> mStrippedStations = new ArrayList<>();
        mStrippedStations.addAll(Linq.filter(stations, new Func1<StrippedStation,  Boolean>() {
            @Override
            public Boolean call(StrippedStation station) {
                return !containsId(mStrippedStations, station.getId());
            }
        }));

        return new StationSection(header, mStationId, mStrippedStations, mType);
    }
}
