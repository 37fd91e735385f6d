/*
 * Builds the sections of a station details screen by wiring provider observables to observers that
 * the caller supplies. Most methods follow one pattern. They subscribe a pipeline to a provider's
 * observable; the pipeline turns the data into a Section and delivers it on the Android main
 * thread to dataObserver. They then start the provider's fetch with apiObserver, and return both
 * subscriptions in one CompositeSubscription so that a single unsubscribe cancels both. getStation
 * hands off entirely to StationProvider, and getPodcastEpisodes wraps a list the caller already
 * holds. Every section pipeline except the details header ends with EmptySectionMapper.
 */
package de.calteto.android.viewmodel;

import android.content.Context;

import de.calteto.android.R;
import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.PodcastEpisodeSection;
import de.calteto.android.api.model.PodcastUrl;
import de.calteto.android.api.model.Section;
import de.calteto.android.api.model.Song;
import de.calteto.android.api.model.Station;
import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.api.rx.actions.SetNowPlayingAction;
import de.calteto.android.api.rx.func.RemoveSameStation;
import de.calteto.android.api.rx.mappers.EmptySectionMapper;
import de.calteto.android.api.rx.mappers.SearchResultToStationListMapper;
import de.calteto.android.api.rx.mappers.SongSectionMapper;
import de.calteto.android.api.rx.mappers.StationSectionMapper;
import de.calteto.android.api.rx.mappers.StationToStationForPlayableItemMapper;
import de.calteto.android.content.CurrentlyPlayingSongsProvider;
import de.calteto.android.content.FamilyStationsProvider;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.SimilarStationsProvider;
import de.calteto.android.content.StationProvider;
import de.calteto.android.inject.interfaces.ForApplication;
import de.calteto.android.tracking.hockeyapp.HockeyAppHandler;
import de.calteto.android.util.FacetUtils;
import de.calteto.android.viewmodel.model.StationDetailsHeaderSection;
import de.calteto.android.viewmodel.type.SongSectionType;
import de.calteto.android.viewmodel.type.StationSectionType;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DetailsViewModel {

    /**
     * Label passed to HockeyAppHandler when the header lookup fails.
     */
    private static final String TAG = "DetailsViewModel";

    private final StationProvider mStationProvider;

    private final Context mContext;
    private final CurrentlyPlayingSongsProvider mCurrentlyPlayingSongsProvider;
    private final SimilarStationsProvider mSimilarStationsProvider;
    private final FamilyStationsProvider mFamilyStationsProvider;
    private final NowPlayingByStationsProvider mNowPlayingByStationsProvider;

    /**
     * Only stores the dependencies; no subscription or fetch starts until one of the public
     * methods is called.
     */
    @Inject
    public DetailsViewModel(@ForApplication Context context,
            CurrentlyPlayingSongsProvider currentlyPlayingSongsProvider,
            StationProvider stationProvider,
            SimilarStationsProvider similarStationsProvider,
            FamilyStationsProvider familyStationsProvider,
            NowPlayingByStationsProvider nowPlayingByStationsProvider){

        mContext = context;
        mCurrentlyPlayingSongsProvider = currentlyPlayingSongsProvider;
        mStationProvider = stationProvider;
        mSimilarStationsProvider = similarStationsProvider;
        mFamilyStationsProvider = familyStationsProvider;
        mNowPlayingByStationsProvider = nowPlayingByStationsProvider;

    }

    /**
     * Both getStation overloads pass the observer straight to StationProvider and return its
     * subscription unchanged; one looks the station up by numeric id, the other by subdomain
     * string.
     */
    public Subscription getStation(long stationId, Observer<Station> stationObserver) {
        return mStationProvider.getStationById(stationId,stationObserver);
    }

    public Subscription getStation(String stationSubDomain, Observer<Station> stationObserver) {
        return mStationProvider.getStationBySubdomain(stationSubDomain,stationObserver);
    }

    /**
     * Fetched songs reach dataObserver only through the provider's observable, while apiObserver
     * gets whatever the fetch call reports. maxNumberOfTitles goes only to the fetch; stationId
     * feeds both the playlist facets and SongSectionMapper.
     */
    public Subscription getPlaylist(final long stationId, final int maxNumberOfTitles, Observer<Section> dataObserver, Observer apiObserver){

        CompositeSubscription subscription = new CompositeSubscription();

        subscription.add(mCurrentlyPlayingSongsProvider.getObservable()
                       .map(new Func1<List<Song>, List<Song>>()  {
                           @Override
                           public List<Song> call(List<Song> songs) {
                               // the first song of the playlist is the one currently on air
                               if(!songs.isEmpty()){ songs.get(0).setPlaying(true);}
                               // The list changed in place is passed on, so every later stage sees
                               // the flag. For three songs only index 0 gets setPlaying(true), and
                               // an empty list passes through untouched.
                               return songs;
                           }
                       })
                       .map(new SongSectionMapper(mContext,SongSectionType.PLAYLIST,stationId))
                       .map(new EmptySectionMapper(mContext))
                       .subscribeOn(Schedulers.computation())
                       .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataObserver)
        );

        // The fetch starts after the data pipeline is subscribed, and both subscriptions sit in
        // the same composite, so unsubscribing it stops both.
        subscription.add(mCurrentlyPlayingSongsProvider.fetchCurrentlyPlayingSongs(FacetUtils.buildFacetsForPlaylist(stationId), maxNumberOfTitles, apiObserver));

        return subscription;

    }

    /**
     * Looks the station up again by the argument's id and wraps the emitted station in a
     * StationDetailsHeaderSection. Unlike the other section methods, this one starts no fetch, so
     * its output depends only on what StationProvider.getStation emits.
     */
    public Subscription getStationDetailsHeaderection(Station station, final Observer<Section> dataObserver, Observer apiObserver) {

        CompositeSubscription subscription = new CompositeSubscription();

        subscription.add(mStationProvider.getStation(station.getId())
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Station>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are only appended to the debug info as class name plus
                                // message. dataObserver never receives onError, and onCompleted is
                                // not forwarded either, so the caller sees no end to this stream.
                                HockeyAppHandler.appendToMoreDebugInfo(TAG,e.getClass().toString() + " " + e.getMessage());
                            }

                            @Override
                            public void onNext(Station station) {
                                // The onNext parameter shadows the method argument, so the name,
                                // the id and the attached station all come from the freshly
                                // emitted value.
                                dataObserver.onNext(new StationDetailsHeaderSection(station.getName(),station.getId(),StationSectionType.STAION_DETAILS_HEADER_SECTION,station));
                            }
                        }));
        return subscription;
    }


    /**
     * SetNowPlayingAction runs on each station list before StationSectionMapper builds a
     * SIMILAR_STATIONS section tied to stationId. The fetch passes 3 and numPage with DEFAULT sort
     * and facets built from stationId.
     */
    public Subscription getSimilarStations(long stationId, int numPage, Observer<Section> dataObserver, Observer apiObserver) {

        CompositeSubscription subscription = new CompositeSubscription();

        subscription.add(mSimilarStationsProvider.getObservable()
                        .doOnNext(new SetNowPlayingAction(mNowPlayingByStationsProvider))
                        .map(new StationSectionMapper(mContext, StationSectionType.SIMILAR_STATIONS, stationId))
                        .map(new EmptySectionMapper(mContext))
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dataObserver)
        );

        subscription.add(mSimilarStationsProvider.fetchSimilarStations(3, numPage, FacetUtils.buildFacetsForSimilarStations(stationId), RadioDeApi.SortType.DEFAULT, apiObserver));
        return subscription;
    }


    /**
     * Search results become a station list, then playable items, then pass through
     * RemoveSameStation built from the given station. Only after that is the now-playing action
     * applied and a FAMILY_STATIONS section built. Unlike the similar lists, this mapper gets no
     * station id, and the fetch sorts by RANK with facets built from familyType.
     */
    public Subscription getFamilyStations(String familyType, int numPage, final StrippedStation station, Observer<Section> dataObserver, Observer apiObserver) {

        CompositeSubscription subscription = new CompositeSubscription();

        subscription.add(mFamilyStationsProvider.getObservable()
                        .map(new SearchResultToStationListMapper())
                        .map(new StationToStationForPlayableItemMapper())
                        .map(new RemoveSameStation(station))
                        .doOnNext(new SetNowPlayingAction(mNowPlayingByStationsProvider))
                        .map(new StationSectionMapper(mContext, StationSectionType.FAMILY_STATIONS))
                        .map(new EmptySectionMapper(mContext))
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dataObserver)
        );

        subscription.add(mFamilyStationsProvider.fetchFamilyStations(3, numPage, FacetUtils.buildFacetsForFamilyStations(familyType), RadioDeApi.SortType.RANK,apiObserver));
        return subscription;
    }


    /**
     * Uses the same SimilarStationsProvider observable, pipeline and fetch arguments as
     * getSimilarStations; only the section type, SIMILAR_PODCASTS, differs.
     */
    public Subscription getSimilarPodcasts(long stationId, int numPage, Observer<Section> dataObserver, Observer apiObserver) {

        CompositeSubscription subscription = new CompositeSubscription();

        subscription.add(mSimilarStationsProvider.getObservable()
                .doOnNext(new SetNowPlayingAction(mNowPlayingByStationsProvider))
                .map(new StationSectionMapper(mContext, StationSectionType.SIMILAR_PODCASTS, stationId))
                .map(new EmptySectionMapper(mContext))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataObserver)
        );

        subscription.add(mSimilarStationsProvider.fetchSimilarStations(3, numPage, FacetUtils.buildFacetsForSimilarStations(stationId), RadioDeApi.SortType.DEFAULT, apiObserver));
        return subscription;
    }

    /**
     * Emits the supplied list once and wraps it in a PodcastEpisodeSection that carries id and
     * takes its title from a string resource; the result is delivered on the main thread. There is
     * no subscribeOn, so the mapping runs on the calling thread during subscribe. No provider or
     * fetch is involved.
     */
    public Subscription getPodcastEpisodes(final long id, List<PodcastUrl> podcastEpisodes, Observer<Section> dataObserver) {
        return Observable.just(podcastEpisodes)
                .map(new Func1<List<PodcastUrl>, Section>() {
                    @Override
                    public Section call(List<PodcastUrl> podcastUrls) {
                        return new PodcastEpisodeSection(mContext.getString(R.string.rde_label_otherEpisodes_s),id,podcastUrls);
                    }
                })
                .map(new EmptySectionMapper(mContext))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataObserver);
    }



}
