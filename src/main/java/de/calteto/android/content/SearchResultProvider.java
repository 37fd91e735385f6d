/*
 * Base for providers that stream SearchResult values to subscribers through a PublishSubject.
 * Subclasses wrap their API call with updateSubjectAndHandleErrorsObservable, which reports errors
 * and copies each result into the subject. UI code reads the results through getObservable.
 */
package de.calteto.android.content;

import android.content.Context;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.SearchResult;
import de.calteto.android.api.rx.actions.ErrorHandlerAction;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public abstract class SearchResultProvider extends BaseProvider {

    private static final String TAG = SearchResultProvider.class.getName();

    /**
     * Shared by every fetch on this instance. A PublishSubject replays nothing, so only
     * subscribers present when a result arrives will see it.
     */
    PublishSubject<SearchResult> mPublishSubject;

    protected SearchResultProvider(Context context, RadioDeApi api, ErrorNotifier errorNotifier) {
        super(context, api, errorNotifier);
        mPublishSubject = PublishSubject.create();
    }

    @Override
    public Observable<SearchResult> getObservable() {
        // Each call wraps the subject anew. A subscriber that cannot keep up loses results instead
        // of buffering them.
        return mPublishSubject.onBackpressureDrop();
    }

    /**
     * The error action and the push into the subject run only once the returned observable is
     * subscribed. An error is reported and still passed on; it is never forwarded into the
     * subject, so the subject stays open.
     */
    Observable<SearchResult> updateSubjectAndHandleErrorsObservable(Observable<SearchResult> apiObservable) {
        return apiObservable
                .doOnError(new ErrorHandlerAction(mContext, mErrorNotifier))
                .doOnNext(new Action1<SearchResult>() {
                    @Override
                    public void call(SearchResult searchResult) {
                        // debug message is built but not logged
                        new StringBuilder("onNext() - update subject ").append(Thread.currentThread().getName());
                        mPublishSubject.onNext(searchResult);
                    }
                });
    }
}
