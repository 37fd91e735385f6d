/*
 * Fetches the current song for each list item in one provider call and pushes it into the item's
 * now-playing subject. The item ids are collected first and passed to NowPlayingByStationsProvider
 * together with an observer. When the result arrives, that observer walks the original list, which
 * is final so the observer can capture it.
 */
package de.calteto.android.api.rx;

import de.calteto.android.api.model.NowPlayingByStations;
import de.calteto.android.api.model.Song;
import de.calteto.android.api.model.StationStrippedForPlayableListItem;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.util.Linq;

import java.util.List;

import rx.Observer;
import rx.functions.Action1;
import rx.functions.Func1;

public class SetNowPlayingAction implements Action1<List<StationStrippedForPlayableListItem>> {

    static final String TAG = SetNowPlayingAction.class.getName();

    NowPlayingByStationsProvider mProvider;

    public SetNowPlayingAction(NowPlayingByStationsProvider provider) {
        mProvider = provider;
    }

    @Override
    public void call(final List<StationStrippedForPlayableListItem> list) {
        // Linq.map with this function turns the items into their station ids, which make up the
        // request.
        mProvider.getNowPlayingByStations(Linq.map(list, new Func1<StationStrippedForPlayableListItem, Long>() {
            @Override
            public Long call(StationStrippedForPlayableListItem s) {
                return s.getId();
            }
        }), new Observer<NowPlayingByStations>() {
            @Override
            public void onCompleted() {
                // ignore
            }

            @Override
            public void onError(Throwable e) {
                // ignore
            }

            @Override
            public void onNext(NowPlayingByStations nowPlayingByStations) {
                for (StationStrippedForPlayableListItem s : list) {
                    // Looks up the songs by station id. Only the first song in the list is used,
                    // and items with no entry or an empty list are left unchanged.
                    List<Song> ss = nowPlayingByStations.getNowPlaying().get(s.getId());
                    if (ss != null && !ss.isEmpty()) {
                        s.setNowPlaying(ss.get(0));
                    }
                }
            }
        });
    }
}
