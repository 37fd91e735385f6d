/*
 * Resolves a station id, plus an optional podcast episode number, into a playable stream and
 * passes media metadata to the playback manager's reporter. preparePlayable starts a worker thread
 * that blocks on the API for the station and saves it as last played in prefs. It then maps the
 * station either through the podcast mapper or through the station-to-stream and preferred-stream
 * mappers. The resulting stream goes to startPlayingImpl, which reports either a rebuilt podcast
 * episode list or a single cached station item. The worker thread and the callbacks share
 * mCurrentStation and mStationStreamSubscription, and clean() cancels that subscription.
 */
package de.calteto.android.service.playback.managers;

import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;

import de.calteto.android.Prefs;
import de.calteto.android.api.ApiConst;
import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.PodcastUrl;
import de.calteto.android.api.model.Station;
import de.calteto.android.api.rx.mappers.PodcastToPlayableStreamMapper;
import de.calteto.android.api.rx.mappers.PreferredStreamMapper;
import de.calteto.android.api.rx.mappers.StationToPlayableStreamUrlMapper;
import de.calteto.player.cache.PlayableStreamCache;
import de.calteto.android.content.StationProvider;
import de.calteto.android.network.web.RequestProcessor;
import de.calteto.android.player.PlayableStream;
import de.calteto.android.service.playback.helpers.MediaMetadataBuilder;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.tracking.hockeyapp.HockeyAppHandler;
import de.calteto.android.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class StationFetcher {
    private final static String TRACKER_ERROR_MSG = "Error";
    private static final String TAG = StationFetcher.class.getSimpleName();

    private RadioDeApi mApi;
    private PlaybackManager.MediaMetadataReporter mMediaMetadataReady;
    private Prefs mPrefs;
    private StationProvider mStationProvider;
    private Tracker mTracker;
    private RequestProcessor mNetworkProcessor;

    private Handler mHandler = new Handler();
    /**
     * Written by the worker thread and read later by the subscribe callbacks and by the station
     * branch of startPlayingImpl for its logo.
     */
    private Station mCurrentStation;
    /**
     * Lookup started by the most recent preparePlayable call; it is cancelled when the next run
     * starts and in clean().
     */
    private Subscription mStationStreamSubscription;


    public StationFetcher(RadioDeApi api, Prefs prefs, Tracker tracker, RequestProcessor requestProcessor, PlaybackManager.MediaMetadataReporter metadataReporter, StationProvider stationProvider) {
        mApi = api;
        mPrefs = prefs;
        mTracker = tracker;
        mNetworkProcessor = requestProcessor;
        mMediaMetadataReady = metadataReporter;
        mStationProvider = stationProvider;
    }


    /**
     * An invalid stationId makes this return silently with no error report; podcastEpisode -1
     * selects a plain station.
     */
    public void preparePlayable(final long stationId, final long podcastEpisode) {

        //podcast episode -1 in case this is not a podcast but a normal station
        if (ApiConst.isValidId(stationId)) {
            // getStationBlocking waits on the network, so the work runs on a fresh thread instead
            // of the caller's.
            Thread clickStation = new Thread() {
        @Override
        public void run() {
            super.run();
            //we unsubscribe just in case we are still watching the not yet finished retrieval of previous station.
            RxUtils.safeUnsubscribe(mStationStreamSubscription);

            try {
                // If this throws, the catch below only logs, and the reporter receives no error.
                mCurrentStation  = mApi.getStationBlocking(stationId);
                Log.d(TAG, "### startPlayable() station: " + mCurrentStation.toString() + stationId + "/" + podcastEpisode);

                // Saved before any stream is resolved, so a station without a usable stream is
                // still stored as last played.
                saveLastPlayedStation(stationId, podcastEpisode, mCurrentStation.getName(), mCurrentStation.isPodcast(), mCurrentStation.getLogoLarge());

                if (mCurrentStation.isPodcast()) {
                    // A podcast station needs a concrete episode; -1 is reported as an error
                    // instead of starting playback.
                    if (podcastEpisode != -1) {
                        // Observable.just emits at subscription, so the mapping and the callback
                        // run on this worker thread.
                        mStationStreamSubscription = getPreferredPodcastStream(Observable.just(mCurrentStation), podcastEpisode)
                                .doOnError(new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // The error is reported under the requested stationId so
                                        // the reporter can tie it to the station.
                                        mMediaMetadataReady.errorOccured("Podcast Episode is not there...", stationId);
                                    }
                                })
                                .subscribe(new Action1<PlayableStream>() {
                                    @Override
                                    public void call(PlayableStream streamUrl) {
                                        // Only used in the log line below; a null stream is still
                                        // passed on to startPlayingPodcast.
                                        String ets = streamUrl != null ? streamUrl.getInitialTitle() : "";
                                        Log.i(TAG, "Calling start for podcast: " + stationId + " "+ podcastEpisode + " " + streamUrl + " " + ets);

                                        startPlayingPodcast(stationId, podcastEpisode, streamUrl, mCurrentStation.getLogoLarge(), mCurrentStation.getName(), mCurrentStation.getSubdomain());
                                    }
                                });
                    } else {
                        mMediaMetadataReady.errorOccured("Invalid podcast Episode Id", stationId);
                    }
                } else {
                    Log.d(TAG, "Attempting to find preferred stream for station: " + mCurrentStation.getId() + ":" + mCurrentStation.getName() +  " streamUrls: " + mCurrentStation.getStreamUrls());
                    mStationStreamSubscription = getPreferredStationStream(Observable.just(mCurrentStation).onBackpressureDrop())
                            .subscribe(new Action1<PlayableStream>() {
                                @Override
                                public void call(PlayableStream streamUrl) {

                                    // streamUrl may be null when no preferred stream is found;
                                    // startPlayingImpl handles that case.
                                    startPlayingStation(stationId, streamUrl, mCurrentStation.getName(), mCurrentStation.getSubdomain(), mCurrentStation.getLogoLarge());
                                }
                            });
                }
            } catch (Exception exp) {
                Log.e(TAG, "Exception occurred when starting station/podcast: " + stationId + "/" + podcastEpisode, exp);
            }
        }
            };
            clickStation.start();
        }

    }
    /**
     * Podcast path: keeps the episode number and forces isPodcast to true.
     */
    private void startPlayingPodcast(long stationId, long podcastEpisode, PlayableStream streamUrl, String stationLogo, String podcastName, String subDomain) {
        startPlayingImpl(stationId, podcastEpisode, streamUrl, stationLogo, podcastName, subDomain, true);
    }

    /**
     * Station path: passes -1 as the episode so the stream is cached and reported as a non-podcast
     * item.
     */
    private void startPlayingStation(long stationId, PlayableStream streamUrl, String stationName, String subDomain, String stationLogo) {
        startPlayingImpl(stationId, -1, streamUrl, stationLogo, stationName, subDomain, false);
    }

    private void startPlayingImpl( final long stationId, final long podcastEpisode, final PlayableStream stream, final String stationLogo, final String stationName, final String subDomain, boolean isPodcast) {
        if (!ApiConst.isValidId(stationId)) {
            Log.e(TAG, "Ignoring invalid identifier player start");
            return;
        }

        // With no stream, the failure is only sent to the tracker, and the reporter receives no
        // callback.
        if (stream == null) {
            Log.w(TAG, "Unable to find a valid stream for stationId: " + stationId);
            mTracker.trackErrorStream(TRACKER_ERROR_MSG, "No valid streams: " + stationId, subDomain, "");
        } else if (isPodcast) {
            // The resolved stream is not used here; the episode list is fetched again and each
            // episode becomes its own stream. This subscription is not stored, so clean() cannot
            // cancel it.
            mApi.getPodcastEpisodes(stationId, 0, 100)
                    .map(new Func1<Station, List<MediaMetadataCompat>>() {
                        @Override
                        public List<MediaMetadataCompat> call(Station station) {
                            List<MediaMetadataCompat> list = new ArrayList<>();

                            PlayableStreamCache cache = PlayableStreamCache.getInstance();
                            // The shared cache is emptied so that afterwards it holds only this
                            // podcast's episodes.
                            cache.clearCache();

                            for (PodcastUrl episode : station.getPodcastUrls()) {
                                PlayableStream stream = PlayableStream.from(episode);
                                stream.setPodcast(true);

                                // Media id is stationId|episode, e.g. station 42 episode 3 gives
                                // "42|3", the same form MusicProvider.getMusic builds when it
                                // looks episodes up.
                                MediaMetadataCompat metadata = MediaMetadataBuilder.buildMediaMetadataCompat(stationId + "|" + episode.getEpisode(),stationId, stationLogo, stationName, stationName, episode.getTitle(), episode.getEpisode(), episode.getTitle(), true);
                                list.add(metadata);
                                //Now we put that new PlayableStream in the cache so it can be looked up later
                                cache.put(stream, stationId, episode.getEpisode());
                            }

                            return list;
                        }
                    })
                    .doOnNext(new Action1<List<MediaMetadataCompat>>() {
                        @Override
                        public void call(List<MediaMetadataCompat> mediaMetadataCompats) {
                            // The requested episode number is narrowed to int and passed with the
                            // list.
                            mMediaMetadataReady.mediaMetadataPodcastReady(mediaMetadataCompats, (int) podcastEpisode);
                        }
                    })
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            HockeyAppHandler.appendToMoreDebugInfo(TAG, "error in startPlayingImp.getPodcastEpisodes() " + throwable.getMessage());
                            mMediaMetadataReady.errorOccured("error in startPlayingImp.getPodcastEpisodes", stationId);

                        }
                    })
                    .subscribe();

        } else {
            // On this path podcastEpisode is always -1, so the stream is marked as non-podcast.
            stream.setPodcast(isPodcast(podcastEpisode));

            // The identifier returned by the cache becomes the media id for the reported metadata.
            String streamIdentifier = PlayableStreamCache.getInstance().put(stream, stationId, podcastEpisode);
            //TODO maybe mCurrentStation still can be null here?
            MediaMetadataCompat metadataCompat = MediaMetadataBuilder.buildMediaMetadataCompat(streamIdentifier,stationId, mCurrentStation.getLogoLarge(), stationName, "", "", podcastEpisode, "", stream.isPodcast());
            mMediaMetadataReady.mediaMetadataStationReady(metadataCompat);

        }

    }

    private void saveLastPlayedStation(long stationId, long episodeNumber, String stationName, boolean isPodcast, String logo) {
        mPrefs.setLastPlayedStation(stationId, episodeNumber, stationName, isPodcast, logo, "");
    }

    private Observable<PlayableStream> getPreferredPodcastStream(Observable<Station> station, long podcastEpisode) {
        // The mapper receives the episode number and picks that episode's stream from the station.
        return station.map(new PodcastToPlayableStreamMapper(podcastEpisode));
    }

    private Observable<PlayableStream> getPreferredStationStream(Observable<Station> station) {
        // Two stages: the station is first turned into its stream candidates, then the network
        // processor chooses the preferred one.
        return station.map(new StationToPlayableStreamUrlMapper()).map(new PreferredStreamMapper(mNetworkProcessor));
    }

    private boolean isPodcast(long episode) {
        // -1 is the sentinel meaning "not a podcast episode".
        return episode != -1;
    }


    /**
     * Only cancels the pending stream lookup; a worker thread that is already running keeps going.
     */
    public void clean() {
        RxUtils.safeUnsubscribe(mStationStreamSubscription);
    }
}
