/*
 * Pager adapter that makes a station list appear endless: it reports a large page count and maps
 * each page position onto the list with a modulo. Each page is a new StationBadgeView fed the
 * shared playback-state stream, narrowed by StationStateFilter to that page's station. replaceWith
 * swaps in a new list, and because getItemPosition returns POSITION_NONE, every page is rebuilt.
 */
package de.calteto.android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import de.calteto.android.api.model.Station;
import de.calteto.android.view.StationBadgeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class InfiniteStationPagerAdapter extends PagerAdapter {

    /**
     * Page count reported for lists of 2 to 1000 stations, so the user can keep swiping past the
     * last station.
     */
    public static final int FAKE_INFINITE_SIZE = 1000;
    /**
     * The context is held weakly, so the adapter alone does not keep it reachable.
     */
    private final WeakReference<Context> mContextWeak;
    private final Observable<PlaybackStateCompat> mPlayerState;
    private View.OnClickListener mOnClickListener;
    private List<Station> mStations = new ArrayList<>();

    public InfiniteStationPagerAdapter(Context context, Observable<PlaybackStateCompat> playerState, View.OnClickListener onClickListener) {
        mContextWeak = new WeakReference<>(context);
        mPlayerState = playerState;
        mStations = Collections.emptyList();
        mOnClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        // An empty list gives 0 pages and a single station gives 1 page with no wrapping. Lists of
        // 2 to 1000 stations give 1000 pages, and longer lists give their real size. For example,
        // 3 stations give 1000 pages.
        return mStations.isEmpty() ? 0 : (mStations.size() == 1 ? 1 : (mStations.size() > FAKE_INFINITE_SIZE ? mStations.size() : FAKE_INFINITE_SIZE));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        StationBadgeView badgeView = new StationBadgeView( mContextWeak.get() );
        container.addView(badgeView);

        // Wraps the page position onto the list; with 3 stations, page 5 shows station 5 % 3 = 2.
        Station station = mStations.get(position % mStations.size());

        badgeView.connect(mPlayerState.filter(new StationStateFilter(station.getId())), station, mOnClickListener);
        return badgeView;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-create every page on notifyDataSetChanged,
        // so a replaced list is shown.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        StationBadgeView badgeView = (StationBadgeView) object;
        container.removeView(badgeView);
    }

    public void replaceWith(List<Station> stations) {
        mStations = stations;
        notifyDataSetChanged();
    }

    public Station getStation(int position) {
        // Indexes the list directly, without the modulo used in instantiateItem, and returns null
        // for positions beyond the list.
        return position < mStations.size() ? mStations.get(position) : null;
    }

    /**
     * Linear scan that returns the first index with a matching id, or -1 if none matches.
     */
    public int getStationIdPosition(long stationId) {
        int position = -1;
        for (int i=0; i < mStations.size(); i++) {
            if (stationId == mStations.get(i).getId()) {
                position = i;
                break;
            }
        }
        return position;
    }

    public int getDataItemCount() {
        return mStations.size();
    }

    public static class StationStateFilter implements Func1<PlaybackStateCompat, Boolean> {

        private final long mStationId;
        private final long mEpisodeNum;

        public StationStateFilter(long stationId) {
            // An episode of -1 means any episode of the station matches.
            this(stationId,-1);
        }

        public StationStateFilter(long stationId, long episodeNum) {
            mStationId = stationId;
            mEpisodeNum = episodeNum;
        }

        @Override
        public Boolean call(PlaybackStateCompat stationState) {
            long stationId;
            long podcastEpisode;

            // The station id and episode come from the extras when present; a key missing there
            // reads as 0. Otherwise the error message is split on "_", so "42_7" gives station 42
            // and episode 7.
            final Bundle extras = stationState.getExtras();
            if (extras != null) {
                stationId = extras.getLong("playbackStateCompatStationId");
                podcastEpisode = extras.getLong("playbackStateCompatPodcastEpisode");
            } else {
                final String[] stationIdAndEpisode = stationState.getErrorMessage().toString().split("_");
                stationId = Long.parseLong(stationIdAndEpisode[0]);
                podcastEpisode = Long.parseLong(stationIdAndEpisode[1]);
            }
            // Matches when the station agrees and either the episode agrees or the filter was
            // built with -1.
            return (stationId == mStationId) && (podcastEpisode == mEpisodeNum || mEpisodeNum == -1);
        }
    }
}
