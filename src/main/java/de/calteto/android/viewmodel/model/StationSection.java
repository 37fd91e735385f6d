/*
 * Section that keeps at most the first two stripped stations of the list it is given, together
 * with a StationSectionType. getNumberOfElements derives a count from the kept stations, and
 * getStationsFamily reads the first non-null family entry among them. equals compares type, name
 * and that count rather than the stations themselves.
 */
package de.calteto.android.viewmodel.model;

import de.calteto.android.api.model.Section;
import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.viewmodel.type.StationSectionType;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class representing a section containing a list of {@link de.calteto.android.api.model.Station}
 * or {@link StrippedStation} objects.
 *
 */
public class StationSection extends Section {
    private final List<StrippedStation> mStations = new ArrayList<>();
    private final StationSectionType mType;

    public StationSection(String header, long id, List<StrippedStation> stations, StationSectionType type) {
        super(header, id);
        mType = type;
        // Lists shorter than two are copied whole, and longer ones are cut to indexes 0 and 1, so
        // a list of five keeps two.
        if (stations.size() < 2) {
            mStations.addAll(stations);
        } else {
            mStations.addAll(stations.subList(0, 2));
        }
    }

    public StationSectionType getType() {
        return mType;
    }

    public List<StrippedStation> getStations() {
        return mStations;
    }

    public String getStationsFamily() {
        StrippedStation tempStation;
        String family = "";

        try {
            for (StrippedStation station : getStations()) {
                tempStation = station;
                // An exception here, such as get(0) on an empty family list, ends the search. The
                // result is then still the empty string, because a match breaks out of the loop
                // right after assigning.
                if (tempStation.getFamily().get(0) != null) {
                    family = (String) tempStation.getFamily().get(0);
                    break;
                }
            }
        } catch (Exception e) {
            return family;
        }

        return family;
    }

    /**
     * Returns the number of elements in this section.
     * This neglects the existence of headers which are also considered
     * elements by some frameworks.
     */
    @Override
    public int getNumberOfElements() {
        // A kept size of 0 gives 0, 1 gives 1 and 2 gives 3; the constructor keeps no more than
        // two, so no other result occurs.
        return mStations.size() == 2 ? mStations.size() + 1 : mStations.size();
    }

    @Override
    public String toString() {
        return mStations.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof StationSection)) {
            return false;
        }
        StationSection input = (StationSection) obj;

        return mType == input.mType
            && getName().contentEquals(input.getName())
            && getNumberOfElements() == input.getNumberOfElements();
    }
}
