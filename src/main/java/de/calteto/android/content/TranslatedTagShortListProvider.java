/*
 * Loads shortened lists of translated tags, capped by a count the caller supplies. Every public
 * fetch method forwards its count and a fixed Type to subscribeToType. That method builds the API
 * request from the Type's query and routes the result through the inherited
 * updateSubjectAndHandleErrorsObservable.
 */
package de.calteto.android.content;

import android.content.Context;

import de.calteto.android.api.RadioDeApi;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class TranslatedTagShortListProvider extends ListOfTranslatedTagsProvider {
    private static final String TAG = TranslatedTagShortListProvider.class.getSimpleName();

    public TranslatedTagShortListProvider(Context context, RadioDeApi api, ErrorNotifier errorNotifier) {
        super(context, api, errorNotifier);
    }

    public final Subscription fetchGenres(final int numberOfResults, Observer apiObserver) {
        return subscribeToType(numberOfResults, ListOfTranslatedTagsProvider.Type.GENRES, apiObserver);
    }

    public final Subscription fetchTopics(final int numberOfResults, Observer apiObserver) {
        return subscribeToType(numberOfResults, ListOfTranslatedTagsProvider.Type.TOPICS, apiObserver);
    }

    public final Subscription fetchCountries(final int numberOfResults, Observer apiObserver) {
        return subscribeToType(numberOfResults, ListOfTranslatedTagsProvider.Type.COUNTRIES, apiObserver);
    }

    public final Subscription fetchLanguages(final int numberOfResults, Observer apiObserver) {
        return subscribeToType(numberOfResults, ListOfTranslatedTagsProvider.Type.LANGUAGES, apiObserver);
    }

    public final Subscription fetchCities(final int numberOfResults, Observer apiObserver) {
        return subscribeToType(numberOfResults, ListOfTranslatedTagsProvider.Type.CITIES, apiObserver);
    }

    /**
     * Unlike the long-list provider, one getShortList call serves every Type, with type.getQuery()
     * selecting the list. For example, fetchGenres(5, o) asks for the genres query with a count of
     * 5. The observer only sees completion or an error, on the main thread.
     */
    private Subscription subscribeToType(final int numberOfResults, final Type type, Observer apiObserver) {

        return updateSubjectAndHandleErrorsObservable(type, mApi.getShortList(type.getQuery(), numberOfResults))
                .ignoreElements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiObserver);

    }
}
