/*
 * Rx mapper that splits a station list into StationSection groups for display. With sorting on, it
 * walks the list once and starts a new section whenever the first letter of a name changes. Each
 * section is labelled with its letter from ALPHABET and gets that letter's index. With sorting
 * off, it returns a single section holding the whole list.
 */
package de.calteto.android.api.rx.mappers;

import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.viewmodel.model.StationSection;
import de.calteto.android.viewmodel.type.StationSectionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Func1;

public class SortStationsMapper implements Func1<List<StrippedStation>, List<StationSection>> {


    /**
     * Index 0, '1', is also the bucket for any first character outside this string, for example
     * '9'.
     */
    private static final String ALPHABET = "1ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private boolean mSortIt = true;


    public SortStationsMapper(boolean sortIt) {
        mSortIt = sortIt;
    }


    @Override
    public List<StationSection> call(List<StrippedStation> result) {

        final List<StationSection> sections;

        if (result != null && !result.isEmpty()) {
            sections = new ArrayList<>();

            StationSection alphabeticalSection = null;
            if (mSortIt) {

                int currentPosition = -1;
                List<StrippedStation> stationsTemp = null;
                // Grouping only merges neighbours, so the input must already be ordered by name.
                // For Alpha, Antenne, Bayern the result is A (index 1, two stations) then B (index
                // 2). Alpha, Bayern, Antenne instead gives A, B, A.
                for (StrippedStation station : result) {
                    String stationLetter = String.valueOf(station.getName().charAt(0)).toUpperCase();
                    int position = 0;
                    if (ALPHABET.contains(stationLetter)) {
                        position = ALPHABET.indexOf(stationLetter);
                    }
                    // A currentPosition of -1 marks that no group has been opened yet.
                    if (currentPosition == -1) {
                        //first station
                        stationsTemp = new ArrayList<>();
                        currentPosition = position;
                        stationsTemp.add(station);

                    } else if (position != currentPosition) {
                        String prevLetter = String.valueOf(ALPHABET.charAt(currentPosition));
                        alphabeticalSection = new StationSection(prevLetter,
                                currentPosition,
                                stationsTemp,
                                                        StationSectionType.NONE);
                        sections.add(alphabeticalSection);
                        // we got a new letter now
                        currentPosition = position;
                        stationsTemp = new ArrayList<>();
                        stationsTemp.add(station);
                    } else {
                        // same letter as the previous station
                        stationsTemp.add(station);
                    }



                }
                // the last letter group still has to become a section
                if (stationsTemp != null) {
                    alphabeticalSection = new StationSection(String.valueOf(ALPHABET.charAt(currentPosition)),
                            currentPosition, stationsTemp, StationSectionType.NONE);
                }
            } else {
                alphabeticalSection = new StationSection("Top Result", 0, result,
                        StationSectionType.NONE );
            }
            // The final letter group and the Top Result section are both appended here, after any
            // groups added inside the loop.
            if (alphabeticalSection != null) {
                sections.add(alphabeticalSection);
            }

        } else {
            // A null or empty input yields an immutable empty list.
            sections = Collections.emptyList();
        }

        return sections;
    }

}
