/*
 * Fills in the current song of each station in a search result list once the song lookup answers.
 * call collects the station ids in list order and hands them to NowPlayingByStationsProvider,
 * together with the fixed argument 1 and an observer. The observer's onNext writes the first song
 * found for each id back onto the same StrippedStation objects, so anyone holding the passed list
 * sees the change in place.
 */
package de.calteto.android.api.rx.actions;

import de.calteto.android.api.model.StrippedStationListTotalResults;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.player.api.model.NowPlayingByStations;
import de.calteto.player.api.model.Song;
import de.calteto.player.api.model.StrippedStation;
import de.calteto.player.util.Linq;

import java.util.List;

import rx.Observer;
import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

public class SetNowPlayingWithTotalSearchResultsAction implements Action1<StrippedStationListTotalResults> {
    private static final String TAG = SetNowPlayingWithTotalSearchResultsAction.class.getCanonicalName();

    /**
     * Set once by the constructor; every call sends its request through this provider.
     */
    NowPlayingByStationsProvider mProvider;

    public SetNowPlayingWithTotalSearchResultsAction(NowPlayingByStationsProvider provider) {
        mProvider = provider;
    }

    @Override
    public void call(final StrippedStationListTotalResults stations) {
        mProvider.getNowPlayingByStations(extractIdsFromStations(stations.getStations()), 1, new Observer<NowPlayingByStations>() {
            @Override
            public void onCompleted() {
                // We don't care
            }

            @Override
            public void onError(Throwable e) {
                // We don't care
            }

            @Override
            public void onNext(NowPlayingByStations nowPlayingByStations) {
                Timber.tag(TAG).d("Setting now playing song to stations: " + stations + ", " + Thread
                        .currentThread()
                        .getName());

                // A station whose id has no entry, or only an empty song list, keeps its current
                // now-playing value; only element 0 of a non-empty list is used.
                for (StrippedStation station : stations.getStations()) {
                    long id = station.getId();

                    List<Song> nowPlayingList = nowPlayingByStations.getNowPlaying().get(id);
                    if (nowPlayingList != null && !nowPlayingList.isEmpty()) {
                        Song nowPlaying = nowPlayingList.get(0);
                        station.setNowPlaying(nowPlaying);
                    }
                }
            }
        });
    }

    /**
     * Maps each station to its id in list order, so stations with ids 7 and 9 give [7, 9].
     */
    private static List<Long> extractIdsFromStations(List<StrippedStation> stations) {
        return Linq.map(stations, new Func1<StrippedStation, Long>() {
            @Override
            public Long call(StrippedStation station) {
                return station.getId();
            }
        });
    }
}
