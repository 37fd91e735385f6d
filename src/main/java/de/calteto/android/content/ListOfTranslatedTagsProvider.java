/*
 * Base for providers of translated tags split by kind: genres, topics, countries, languages and
 * cities each get their own PublishSubject, built in the constructor. A subclass passes an API
 * observable and its Type to updateSubjectAndHandleErrorsObservable, which pushes every emitted
 * list into that type's subject. Consumers read it through the matching typed getter, for example
 * getCitiesObservable for Type.CITIES. The untyped getObservable is not supported and throws.
 */
package de.calteto.android.content;

import android.content.Context;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.TranslatedTag;
import de.calteto.android.api.rx.actions.ErrorHandlerAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public abstract class ListOfTranslatedTagsProvider extends BaseProvider {
    private static final String TAG = ListOfTranslatedTagsProvider.class.getName();

    /**
     * Kinds of translated tags, each with its query value.
     */
    enum Type {
        /** Genres */
        GENRES("genre"),
        /** Category (aka. topic) */
        TOPICS("topic"),
        /** Country */
        COUNTRIES("country"),
        /** Language */
        LANGUAGES("language"),
        /** Cities */
        CITIES("city");

        /**
         * Returned by getQuery, for example "city" for CITIES.
         */
        private String mQuery;

        Type(String query) {
            mQuery = query;
        }

        public final String getQuery() {
            return mQuery;
        }
    }

    /**
     * Holds one subject per Type; init fills it for every enum value, so a lookup with any
     * non-null Type finds a subject.
     */
    private Map<Type, Subject<List<TranslatedTag>, List<TranslatedTag>>> mSubjectMap;

    public ListOfTranslatedTagsProvider(Context context, RadioDeApi api, ErrorNotifier errorNotifier) {
        super(context, api, errorNotifier);
        // Must run here because every getter and the update helper read the map, which stays null
        // until init builds it.
        init();
    }

    private void init() {
        mSubjectMap = new HashMap<>();
        for (Type type : Type.values()) {
            // A separate subject per type keeps, for example, a genre list from reaching topic
            // subscribers.
            Subject<List<TranslatedTag>, List<TranslatedTag>> sub = PublishSubject.create();
            mSubjectMap.put(type, sub);
        }
    }

    @Override
    Observable getObservable() {
        // Tags are served per kind, so callers must use the typed getters; this call throws
        // UnsupportedOperationException on every invocation.
        throw new UnsupportedOperationException("getObservable() not implemented for class: " + ListOfTranslatedTagsProvider.class.getSimpleName());
    }

    public Observable<List<TranslatedTag>> getGenresObservable() {
        return getObservable(Type.GENRES).onBackpressureDrop();
    }

    public Observable<List<TranslatedTag>> getTopicsObservable() {
        return getObservable(Type.TOPICS).onBackpressureDrop();
    }

    public Observable<List<TranslatedTag>> getCountriesObservable() {
        return getObservable(Type.COUNTRIES).onBackpressureDrop();
    }

    public Observable<List<TranslatedTag>> getLanguagesObservable() {
        return getObservable(Type.LANGUAGES).onBackpressureDrop();
    }

    public Observable<List<TranslatedTag>> getCitiesObservable() {
        return getObservable(Type.CITIES).onBackpressureDrop();
    }

    private Observable<List<TranslatedTag>> getObservable(Type type) {
        // Drops lists a slow subscriber cannot take instead of buffering them.
        return mSubjectMap.get(type).onBackpressureDrop();
    }

    /**
     * Extracts the common functionality of the different update Subject related
     * functions of this class into this single utility function.
     *
     * @param type the requested type of tag
     * @param apiObservable the observable that gets wrapped
     * @return the wrapped observable
     */
    protected Observable<List<TranslatedTag>> updateSubjectAndHandleErrorsObservable(final Type type, Observable<List<TranslatedTag>> apiObservable) {
        // Lazy until subscribed; errors go to ErrorHandlerAction and still propagate. type is
        // final so the anonymous action can capture it and pick the target subject.
        return apiObservable.doOnError(new ErrorHandlerAction(mContext, mErrorNotifier))
                .doOnNext(new Action1<List<TranslatedTag>>() {
                    @Override
                    public void call(List<TranslatedTag> tags) {
                        new StringBuilder("onNext() - update subject ").append(Thread.currentThread().getName());
                        // A null type gets null from the map, so the onNext call here would fail.
                        mSubjectMap.get(type).onNext(tags);
                    }
                });
    }
}
