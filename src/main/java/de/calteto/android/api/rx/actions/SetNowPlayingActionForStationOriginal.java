/*
 * Rx action that sets the current song on each Station of a received list. Station ids are mapped
 * out with Linq.map and passed to the provider. The observer then writes the first returned song
 * onto the same Station objects the call was given, so callers see the change in place.
 */
package de.calteto.android.api.rx.actions;

import de.calteto.android.api.model.NowPlayingByStations;
import de.calteto.android.api.model.Song;
import de.calteto.android.api.model.Station;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.util.Linq;

import java.util.List;

import rx.Observer;
import rx.functions.Action1;
import rx.functions.Func1;

public class SetNowPlayingActionForStationOriginal implements Action1<List<Station>> {

    private static final String TAG = SetNowPlayingActionForStationOriginal.class.getName();
    NowPlayingByStationsProvider mProvider;


    public SetNowPlayingActionForStationOriginal(NowPlayingByStationsProvider provider) {
        mProvider = provider;
    }

    @Override
    public void call(final List<Station> stations) {

        // onError and onCompleted do nothing, so a failed lookup leaves every station as it was.
        Observer<NowPlayingByStations> observer = new Observer<NowPlayingByStations>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(NowPlayingByStations nowPlayingByStations) {

                for (Station station : stations) {
                    // Lookup is by station id; a missing or empty song list leaves that station's
                    // now-playing value untouched.
                    List<Song> song = nowPlayingByStations.getNowPlaying().get(station.getId());
                    if (song != null && !song.isEmpty()) {
                        station.setNowPlaying(song.get(0));
                    }
                }
            }
        };

        mProvider.getNowPlayingByStations(extractIdsFromStations(stations), 1, observer);
    }

    private static List<Long> extractIdsFromStations(List<Station> stations) {
        return Linq.map(stations, new Func1<Station, Long>() {
            @Override
            public final Long call(Station station) {
                return station.getId();
            }
        });
    }
}
