/*
 * Header section for a station details page. It carries one Station and a StationSectionType, and
 * it always reports a single element. Equality compares the type, the name text and the element
 * count, so two headers with different stations but the same type and name count as equal.
 */
package de.calteto.android.viewmodel.model;

import de.calteto.android.api.model.Section;
import de.calteto.android.api.model.Station;
import de.calteto.android.viewmodel.type.StationSectionType;

public class StationDetailsHeaderSection extends Section {
    private final StationSectionType mType;
    private final Station mStation;

    public StationDetailsHeaderSection(String header, long id, StationSectionType type, Station station) {
        super(header, id);
        mType = type;
        mStation = station;
    }

    public StationSectionType getType() {
        return mType;
    }

    public Station getStation() {
        return mStation;
    }

    @Override
    public int getNumberOfElements() {
        return 1;
    }

    @Override
    public String toString() {
        return "StationDetailsHeaderSection";
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof StationDetailsHeaderSection)) {
            return false;
        }
        StationDetailsHeaderSection input = (StationDetailsHeaderSection) obj;

        // Types are compared by reference, which for enum constants means equality; the held
        // station is not compared.
        return mType == input.mType
                && getName().contentEquals(input.getName())
                && getNumberOfElements() == input.getNumberOfElements();
    }
}
