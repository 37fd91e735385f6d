/*
 * Implements UserStateRepository by keeping one LiveData holder per screen, covering discover and
 * mine views for podcasts and stations. Each getter stores a freshly built default state in its
 * holder and returns that same holder, so repeated calls reset that screen's state and notify
 * existing observers.
 */
package de.calteto.android.data.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.calteto.android.data.screen.PodcastDiscoverState;
import de.calteto.android.data.screen.PodcastMineState;
import de.calteto.android.data.screen.StationDiscoverState;
import de.calteto.android.data.screen.StationMineState;

import mb.a_2;

public class ScreenStateRepository
        extends Repository implements UserStateRepository
{
    private static final String TAG = "ScreenStateRepository";

    /**
     * Each holder is created once per repository and reused across calls, so observers attached
     * earlier keep receiving later values.
     */
    private final MutableLiveData mMyPodcastsStateData = new MutableLiveData<PodcastMineState>();
    private final MutableLiveData mMyStationStateData = new MutableLiveData<StationMineState>();
    private final MutableLiveData mDiscoverStationState = new MutableLiveData<StationDiscoverState>();
    private final MutableLiveData mDiscoverPodcastState = new MutableLiveData<PodcastDiscoverState>();

    public ScreenStateRepository()
    {
        a_2.j(TAG + ":init");
    }


    @Override
    public LiveData getDiscoverPodcastScreenState()
    {
        // setValue must run on the main thread under LiveData's contract, so calling any of these
        // getters from a background thread throws.
        mDiscoverPodcastState.setValue(new PodcastDiscoverState());
        return mDiscoverPodcastState;
    }

    @Override
    public LiveData getDiscoverStationScreenState()
    {
        mDiscoverStationState.setValue(new StationDiscoverState());
        return mDiscoverStationState;
    }

    @Override
    public LiveData getMyPodcastsScreenState()
    {
        mMyPodcastsStateData.setValue(new PodcastMineState());
        return mMyPodcastsStateData;
    }

    @Override
    public LiveData getMyStationsScreenState()
    {
        mMyStationStateData.setValue(new StationMineState());
        return mMyStationStateData;
    }
}
