/*
 * Loads full lists of translated tags (genres, topics, countries, languages, cities) from the API.
 * Each public fetch method pairs a Type with the matching API observable and hands both to
 * subscribeToObservable. That method routes them through the inherited
 * updateSubjectAndHandleErrorsObservable and reports only completion or an error to the caller's
 * observer on the main thread.
 */
package de.calteto.android.content;

import android.content.Context;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.facets.CitiesByCountryFacet;
import de.calteto.android.api.facets.Facets;
import de.calteto.android.api.model.TranslatedTag;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class TranslatedTagLongListProvider extends ListOfTranslatedTagsProvider {
    private static final String TAG = TranslatedTagLongListProvider.class.getSimpleName();

    public TranslatedTagLongListProvider(Context context, RadioDeApi api, ErrorNotifier errorNotifier) {
        super(context, api, errorNotifier);
    }

    public final Subscription fetchGenres(Observer apiObserver) {
        return subscribeToObservable(ListOfTranslatedTagsProvider.Type.GENRES, mApi.getGenres(), apiObserver);
    }

    public final Subscription fetchTopics(Observer apiObserver) {
        return subscribeToObservable(ListOfTranslatedTagsProvider.Type.TOPICS, mApi.getTopics(), apiObserver);
    }

    public final Subscription fetchCountries(Observer apiObserver) {
        return subscribeToObservable(ListOfTranslatedTagsProvider.Type.COUNTRIES, mApi.getCountries(), apiObserver);
    }

    public final Subscription fetchLanguages(Observer apiObserver) {
        return subscribeToObservable(ListOfTranslatedTagsProvider.Type.LANGUAGES, mApi.getLanguages(), apiObserver);
    }

    public final Subscription fetchCities(Observer apiObserver) {
        return subscribeToObservable(ListOfTranslatedTagsProvider.Type.CITIES, mApi.getCities(), apiObserver);
    }

    /**
     * Narrows cities to one country, taken from the facet stored under CitiesByCountryFacet.TAG,
     * so f must not be null. The result is tagged as CITIES like the unfiltered overload, so both
     * feed the same list type.
     */
    public final Subscription fetchCities(Observer apiObserver, Facets f) {

        String country = f.getFacet(CitiesByCountryFacet.TAG);

        return subscribeToObservable(ListOfTranslatedTagsProvider.Type.CITIES, mApi.getCities(country), apiObserver);
    }

    /**
     * ignoreElements drops the tag lists themselves, so apiObserver sees only onCompleted or
     * onError. The Subscription is returned so callers can unsubscribe.
     */
    private Subscription subscribeToObservable(Type type, Observable<List<TranslatedTag>> observable, Observer apiObserver) {
        return updateSubjectAndHandleErrorsObservable(type, observable)
                .ignoreElements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiObserver);
    }
}
