package de.calteto.android.viewmodel;

import de.calteto.android.api.model.Bookmarks;
import de.calteto.android.api.model.SearchResult;
import de.calteto.android.api.model.Song;
import de.calteto.android.api.model.Station;
import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.api.model.TranslatedTag;
import de.calteto.android.api.rx.actions.SetNowPlayingAction;
import de.calteto.android.api.rx.actions.SetNowPlayingActionForStationOriginal;
import de.calteto.android.api.rx.mappers.BookmarksToListOfPodcastsMapper;
import de.calteto.android.api.rx.mappers.BookmarksToListOfSongsMapper;
import de.calteto.android.api.rx.mappers.BookmarksToListOfStationsMapper;
import de.calteto.android.api.rx.mappers.SearchResultToStationListMapper;
import de.calteto.android.api.rx.mappers.SortTagsInSectionsMapper;
import de.calteto.android.api.rx.mappers.StationToStationForPlayableItemMapper;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.tracking.hockeyapp.HockeyAppHandler;
import de.calteto.android.viewmodel.model.TranslatedTagSection;
import de.calteto.android.viewmodel.type.TranslatedTagSectionType;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Utility class to process and transform observables to the right formats so that the UI only has
 * to display what was processed.
 */
public class ListObservableTransformationUtils
{
    private static final String TAG = "ListObservableTransformationUtils";

    /**
     * Utility method to transform the observable from the SearchResultsProvider to an observable
     * for our UI
     *
     * @return the transformed observable holding a list of stations
     */
    public static Observable<List<StrippedStation>> transformSearchResultProviderObservable(
            Observable<SearchResult> searchResultProviderObservable, NowPlayingByStationsProvider mNowPlayingProvider)
    {
        // Results are flattened to stations and converted to the playable-item form before the
        // shared step, because the now-playing action and the UI both expect a list of
        // StrippedStation.
        return searchResultProviderObservable
                .map(new SearchResultToStationListMapper())
                .map(new StationToStationForPlayableItemMapper())
                .compose(applyCommonStationListTransformation(mNowPlayingProvider));
    }

    /**
     * Utility method to transform the observable from the StationsProvider to an observable for our
     * UI
     *
     * @return the transformed observable holding a list of stations
     */
    public static Observable<List<StrippedStation>> transformListOfStationsProviderObservable(
            Observable<List<StrippedStation>> listOfStationsProviderObservable, NowPlayingByStationsProvider mNowPlayingProvider)
    {
        // No mapping is needed because the provider already emits StrippedStation lists; the
        // shared step only adds the now-playing action, error logging and the thread switch.
        return listOfStationsProviderObservable
                // makes sure that the nowPlayingAction only happens if the list actually changed
                .distinctUntilChanged()
                .compose(applyCommonStationListTransformation(mNowPlayingProvider));
    }

    /**
     * Utility method to transform the observable from the BookmarksProvider to an observable for our
     * UI
     *
     * @return the transformed observable holding a list of stations or podcasts
     */
    public static Observable<List<StrippedStation>> transformBookmarksProviderToStationPlayableItemsObservable(
            Observable<Bookmarks> bookmarksProviderObservable, boolean isPodcast, NowPlayingByStationsProvider mNowPlayingProvider)
    {
        // Both branches differ only in the bookmarks mapper; podcasts and stations end up as the
        // same StrippedStation list, so callers cannot tell them apart by type.
        return isPodcast
                ?
                bookmarksProviderObservable
                        .map(new BookmarksToListOfPodcastsMapper())
                        .map(new StationToStationForPlayableItemMapper())
                        .compose(applyCommonStationListTransformation(mNowPlayingProvider))
                :
                bookmarksProviderObservable
                        .map(new BookmarksToListOfStationsMapper())
                        .map(new StationToStationForPlayableItemMapper())
                        .compose(applyCommonStationListTransformation(mNowPlayingProvider));
    }

    /**
     * Utility method to transform the observable from the BookmarksProvider to an observable for our
     * UI
     *
     * @return the transformed observable holding a list of stations or podcasts
     */
    public static Observable<List<Station>> transformBookmarksProviderToStationObservable(
            Observable<Bookmarks> bookmarksProviderObservable, boolean isPodcast, NowPlayingByStationsProvider mNowPlayingProvider)
    {
        // Unlike the playable-item variant, this keeps the full Station objects and uses the
        // now-playing action written for Station rather than for StrippedStation.
        return isPodcast
                ?
                bookmarksProviderObservable
                        .map(new BookmarksToListOfPodcastsMapper())
                        .compose(applyCommonStationOriginalListTransformation(mNowPlayingProvider))
                :
                bookmarksProviderObservable
                        .map(new BookmarksToListOfStationsMapper())
                        .compose(applyCommonStationOriginalListTransformation(mNowPlayingProvider));
    }


    /**
     * Utility method to transform the observable from the BookmarksProvider to an observable for our
     * UI
     *
     * @return the transformed observable holding a list of songs
     */
    public static Observable<List<Song>> transformBookmarksProviderToSongObservable(
            Observable<Bookmarks> bookmarksProviderObservable)
    {
        // Songs get no now-playing step; the work is only moved off the caller's thread and
        // results are delivered on the main thread.
        return bookmarksProviderObservable
                .map(new BookmarksToListOfSongsMapper())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Utility method to transform the observable from the SongsProvider to an observable for our
     * UI
     * @return the transformed observable holding a list of songs
     */
    public static Observable<List<Song>> transformListOfSongsProviderObservable(
            Observable<List<Song>> listOfSongsObservable)
    {
        return listOfSongsObservable
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Utility method to transform the observable from a TagsProvider to an observable for our
     * UI
     *
     * @param translatedTagProviderModelObservable the observable emitting a list of tags
     * @param mTagType the desired type of tags to create sections from
     * @return the transformed observable holding a list of Tag sections
     */
    public static Observable<List<TranslatedTagSection>> transformTranslatedTagProviderObservable(
            Observable<List<TranslatedTag>> translatedTagProviderModelObservable,
            TranslatedTagSectionType mTagType)
    {
        // Sectioning depends on mTagType, so a different type needs a new observable rather than
        // reusing this one.
        return translatedTagProviderModelObservable
                .map(new SortTagsInSectionsMapper(mTagType))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Shared tail for StrippedStation lists. The now-playing action runs for every emitted list
     * before it reaches the UI, and errors are only recorded for debugging, then still passed on
     * to the subscriber.
     */
    private static Observable.Transformer<List<StrippedStation>, List<StrippedStation>> applyCommonStationListTransformation(final NowPlayingByStationsProvider mNowPlayingProvider)
    {
        return new Observable.Transformer<List<StrippedStation>, List<StrippedStation>>()
        {
            @Override
            public Observable<List<StrippedStation>> call(Observable<List<StrippedStation>> listObservable)
            {
                // doOnNext sits before observeOn, so the now-playing lookup runs on the
                // computation scheduler and the list is modified before the main thread sees it.
                return listObservable
                        .doOnNext(new SetNowPlayingAction(mNowPlayingProvider))
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Only the message is kept, so a throwable with a null message is
                                // logged as "onError() null".
                                HockeyAppHandler.appendToMoreDebugInfo(TAG, "onError() " + throwable.getMessage());
                            }
                        })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Same as the StrippedStation variant but typed for full Station lists; changes to one usually
     * belong in both.
     */
    private static Observable.Transformer<List<Station>, List<Station>> applyCommonStationOriginalListTransformation(final NowPlayingByStationsProvider mNowPlayingProvider)
    {
        return new Observable.Transformer<List<Station>, List<Station>>()
        {
            @Override
            public Observable<List<Station>> call(Observable<List<Station>> listObservable)
            {
                return listObservable
                        .doOnNext(new SetNowPlayingActionForStationOriginal(mNowPlayingProvider))
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                HockeyAppHandler.appendToMoreDebugInfo(TAG, "onError() " + throwable.getMessage());
                            }
                        })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
