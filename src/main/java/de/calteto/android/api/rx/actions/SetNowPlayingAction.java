/*
 * Rx action that fills in the current song on each station of a list it receives. It collects the
 * station ids and asks the provider for the now-playing data of those ids. When the data arrives,
 * the observer writes onto the same station objects it was given.
 */
package de.calteto.android.api.rx.actions;

import de.calteto.android.api.model.NowPlayingByStations;
import de.calteto.android.api.model.Song;
import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.util.Linq;

import java.util.List;

import rx.Observer;
import rx.functions.Action1;
import rx.functions.Func1;

public class SetNowPlayingAction implements Action1<List<StrippedStation>> {

    private static final String TAG = SetNowPlayingAction.class.getName();
    NowPlayingByStationsProvider mProvider;


    public SetNowPlayingAction(NowPlayingByStationsProvider provider) {
        mProvider = provider;
    }

    @Override
    public void call(final List<StrippedStation> stations) {

        // Errors and completion are ignored, so if the request fails the stations keep whatever
        // now-playing value they already had.
        Observer<NowPlayingByStations> observer = new Observer<NowPlayingByStations>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(NowPlayingByStations nowPlayingByStations) {

                for (StrippedStation station : stations) {
                    // The result is keyed by station id. Only the first song of a non-empty list
                    // is used, and stations with no entry are left unchanged.
                    List<Song> song = nowPlayingByStations.getNowPlaying().get(station.getId());
                    if (song != null && !song.isEmpty()) {
                        station.setNowPlaying(song.get(0));
                    }
                }
            }
        };

        mProvider.getNowPlayingByStations(extractIdsFromStations(stations), 1, observer);
    }

    private static List<Long> extractIdsFromStations(List<StrippedStation> stations) {
        return Linq.map(stations, new Func1<StrippedStation, Long>() {
            @Override
            public final Long call(StrippedStation station) {
                return station.getId();
            }
        });
    }
}
