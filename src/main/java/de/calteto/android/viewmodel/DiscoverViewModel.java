/*
 * Supplies the sections of a discover screen, each as a Section delivered on the Android main
 * thread to a dataObserver the caller provides. Each public method subscribes a mapping pipeline
 * to one provider's observable and triggers that provider's fetch with apiObserver. Both
 * subscriptions are returned in one CompositeSubscription, so one unsubscribe ends the pair.
 * Podcasts, top stations and local stations share subscribeToSearchResultObservable. Editor picks
 * have their own pipeline, and getGrid picks a tag list by section type. All paged fetches request
 * page PAGE_INDEX.
 */
package de.calteto.android.viewmodel;

import android.content.Context;

import de.calteto.android.Prefs;
import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.SearchResult;
import de.calteto.android.api.model.Section;
import de.calteto.android.api.model.TranslatedTag;
import de.calteto.android.api.rx.actions.SetNowPlayingAction;
import de.calteto.android.api.rx.mappers.EmptySectionMapper;
import de.calteto.android.api.rx.mappers.SearchResultToStationListMapper;
import de.calteto.android.api.rx.mappers.StationSectionMapper;
import de.calteto.android.api.rx.mappers.StationToStationForPlayableItemMapper;
import de.calteto.android.api.rx.mappers.TranslatedTagSectionMapper;
import de.calteto.android.content.EditorPickStationsProvider;
import de.calteto.android.content.LocalStationsProvider;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.StationsByFacetsProvider;
import de.calteto.android.content.TopStationsProvider;
import de.calteto.android.content.TranslatedTagShortListProvider;
import de.calteto.android.inject.interfaces.ForApplication;
import de.calteto.android.util.FacetUtils;
import de.calteto.android.viewmodel.type.StationSectionType;
import de.calteto.android.viewmodel.type.TranslatedTagSectionType;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DiscoverViewModel {

  private static final String TAG = DiscoverViewModel.class.getName();
  /**
   * Page index passed to every paged fetch here (podcasts, top stations and local stations), so
   * these sections only ever load that one page.
   */
  private static final int PAGE_INDEX = 1;
  /**
   * Number of tags each getGrid fetch requests, whatever the tag type.
   */
  private static final int NUM_OF_TAGS = 10;

  private final Prefs mPrefs;
  private final Context mContext;
  private final TopStationsProvider mTopStationsProvider;
  private final LocalStationsProvider mLocalStationsProvider;
  private final EditorPickStationsProvider mEditorPickStationsProvider;
  private final NowPlayingByStationsProvider mNowPlayingByStationsProvider;
  private final StationsByFacetsProvider mStationsByFacetsProvider;

  private TranslatedTagShortListProvider mTranslatedTagShortListProvider;


  /**
   * Only stores the dependencies; nothing is subscribed or fetched until a public method runs.
   */
  @Inject
  public DiscoverViewModel(@ForApplication Context context,
      TranslatedTagShortListProvider translatedTagShortListProvider,
      TopStationsProvider topStationsProvider,
      LocalStationsProvider localStationsProvider,
      EditorPickStationsProvider editorPickStationsProvider,
      NowPlayingByStationsProvider nowPlayingByStationsProvider,
      StationsByFacetsProvider stationsByFacetsProvider,
      Prefs prefs) {
    mTranslatedTagShortListProvider = translatedTagShortListProvider;
    mTopStationsProvider = topStationsProvider;
    mLocalStationsProvider = localStationsProvider;
    mEditorPickStationsProvider = editorPickStationsProvider;
    mNowPlayingByStationsProvider = nowPlayingByStationsProvider;
    mStationsByFacetsProvider = stationsByFacetsProvider;
    mPrefs = prefs;
    mContext = context;
  }

  /**
   * Podcast results arrive as SearchResult objects on the StationsByFacetsProvider observable and
   * become a PODCASTS section. The fetch uses facets built from the context, 3, PAGE_INDEX and
   * RANK sort.
   */
  public Subscription getPodcasts(Observer<Section> dataObserver, Observer apiObserver) {
    CompositeSubscription subscription = new CompositeSubscription();
    subscription.add(subscribeToSearchResultObservable(mStationsByFacetsProvider.getObservable(),
        dataObserver, StationSectionType.PODCASTS));
    subscription.add(
        mStationsByFacetsProvider.fetchStationsByFacets(FacetUtils.buildFacetsForPodcasts(mContext),
            3, PAGE_INDEX, RadioDeApi.SortType.RANK, apiObserver));
    return subscription;
  }

  /**
   * Same data-then-fetch order as getPodcasts, but the fetch passes no facets or sort type, only 3
   * and PAGE_INDEX.
   */
  public Subscription getTopStations(Observer<Section> dataObserver, Observer apiObserver) {
    CompositeSubscription subscription = new CompositeSubscription();
    subscription.add(subscribeToSearchResultObservable(mTopStationsProvider.getObservable(),
        dataObserver, StationSectionType.TOP_STATIONS));
    subscription
        .add(mTopStationsProvider.fetchTopStations(3, PAGE_INDEX, apiObserver));
    return subscription;
  }

  /**
   * This pipeline skips the search-result mappers because this provider's observable feeds
   * SetNowPlayingAction directly. It also has no subscribeOn, so the upstream work runs on
   * whichever thread emits. The fetch takes no paging arguments.
   */
  public Subscription getEditorPickStations(Observer<Section> dataObserver, Observer apiObserver) {

    CompositeSubscription subscription = new CompositeSubscription();

    subscription.add(mEditorPickStationsProvider.getObservable()
        .doOnNext(new SetNowPlayingAction(mNowPlayingByStationsProvider))
        .map(new StationSectionMapper(mContext, StationSectionType.EDITOR_PICK))
        .map(new EmptySectionMapper(mContext))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(dataObserver));

    subscription.add(mEditorPickStationsProvider.fetchEditorPickStations(apiObserver));

    return subscription;
  }

  /**
   * Shares the search-result pipeline and delegates the fetch to fetchLocalStations, which sorts
   * by RANK.
   */
  public Subscription getLocalStations(Observer<Section> dataObserver, Observer apiObserver) {
    CompositeSubscription subscription = new CompositeSubscription();
    subscription.add(subscribeToSearchResultObservable(mLocalStationsProvider.getObservable(),
        dataObserver, StationSectionType.LOCAL_STATIONS));
    subscription.add(fetchLocalStations(apiObserver));
    return subscription;
  }

  /**
   * Unlike the other methods, this adds the fetch subscription before subscribing the data
   * pipeline.
   */
  public Subscription getGrid(final TranslatedTagSectionType type, Observer<Section> dataObserver, Observer apiObserver) {

    CompositeSubscription subscription = new CompositeSubscription();
    Observable<List<TranslatedTag>> observable = null;

    // Each case pairs one observable getter with its matching fetch of NUM_OF_TAGS tags. An enum
    // value without a case reaches the default and throws, and a null type fails in the switch
    // itself.
    switch (type) {

      case GENRES:
        observable = mTranslatedTagShortListProvider.getGenresObservable();
        subscription.add(mTranslatedTagShortListProvider.fetchGenres(NUM_OF_TAGS, apiObserver));
        break;

      case TOPICS:
        observable = mTranslatedTagShortListProvider.getTopicsObservable();
        subscription.add(mTranslatedTagShortListProvider.fetchTopics(NUM_OF_TAGS, apiObserver));
        break;

      case COUNTRIES:
        observable = mTranslatedTagShortListProvider.getCountriesObservable();
        subscription.add(mTranslatedTagShortListProvider.fetchCountries(NUM_OF_TAGS, apiObserver));
        break;

      case LANGUAGES:
         observable = mTranslatedTagShortListProvider.getLanguagesObservable();
         subscription.add(mTranslatedTagShortListProvider.fetchLanguages(NUM_OF_TAGS, apiObserver));
         break;

      case CITIES:
        observable = mTranslatedTagShortListProvider.getCitiesObservable();
        subscription.add(mTranslatedTagShortListProvider.fetchCities(NUM_OF_TAGS, apiObserver));
        break;

        default:
          throw new IllegalStateException("The GridSection type is not valid: "+type);

    }


    // The chosen tag list is turned into a section of the given type by
    // TranslatedTagSectionMapper; with no subscribeOn, the mapping runs on the emitting thread.
    subscription.add(observable
        .map(new TranslatedTagSectionMapper(mContext,type))
        .map(new EmptySectionMapper(mContext))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(dataObserver));

    return subscription;

  }


  /**
   * Fetches local stations with 3, PAGE_INDEX and RANK sort; results reach callers through the
   * LocalStationsProvider observable.
   */
  private Subscription fetchLocalStations(Observer apiObserver) {
    return mLocalStationsProvider
        .fetchLocalStations(3, PAGE_INDEX, RadioDeApi.SortType.RANK, apiObserver);
  }

  /**
   * Shared pipeline for search-result providers. It turns the result into a station list, then
   * playable items, applies the now-playing action, and builds a section of sectionType. Work runs
   * on the computation scheduler and the observer is called on the main thread.
   */
  private Subscription subscribeToSearchResultObservable(Observable<SearchResult> observable,
      Observer<Section> observer, StationSectionType sectionType) {

    return observable
        .map(new SearchResultToStationListMapper())
        .map(new StationToStationForPlayableItemMapper())
        .doOnNext(new SetNowPlayingAction(mNowPlayingByStationsProvider))
        .map(new StationSectionMapper(mContext, sectionType))
        .map(new EmptySectionMapper(mContext))
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

}
