/*
 * Holds the user's recent search terms in a single PublishSubject. Fetching the terms or saving a
 * new term calls RadioDeApi, and each returned list is pushed into the subject, which
 * getObservable exposes to listeners. The callers' observers learn only whether the request
 * finished or failed.
 */
package de.calteto.android.content;

import android.content.Context;
import android.util.Log;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.rx.actions.ErrorHandlerAction;
import de.calteto.android.inject.interfaces.ForApplication;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

@Singleton
public final class RecentSearchTermProvider extends BaseProvider {

    private static final String TAG = RecentSearchTermProvider.class.getName();

    /**
     * Both request methods share this subject. As a PublishSubject it does not replay, so a
     * listener that subscribes after an update misses it until the next one.
     */
    private PublishSubject<List<String>> mPublishSubject;

    @Inject
    public RecentSearchTermProvider(@ForApplication Context context, RadioDeApi api, ErrorNotifier errorNotifier) {
        super(context, api, errorNotifier);
        mPublishSubject = PublishSubject.create();
    }

    @Override
    public final Observable<List<String>> getObservable() {
        // Listeners that cannot keep up have lists dropped rather than buffered.
        return mPublishSubject.onBackpressureDrop();
    }

    public final Subscription fetchRecentSearchTerms(final Observer apiObserver) {

        Observable<List<String>> updateCacheObservable = mApi.getSearchTerms()
                .doOnError(new ErrorHandlerAction(mContext, mErrorNotifier))
                .doOnNext(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> strings) {
                        Log.d(TAG, "onNext() - update subject " + Thread.currentThread().getName());
                        // Only the first five terms are published. A list of 8 yields indices 0 to
                        // 4, as a subList view of the API list.
                        if (strings.size() > 5) {
                            List<String> lastsearches = strings.subList(0, 5);
                            mPublishSubject.onNext(lastsearches);
                        } else {
                            mPublishSubject.onNext(strings);
                        }
                    }
                });

        return updateCacheObservable.ignoreElements().observeOn(AndroidSchedulers.mainThread()).subscribe(apiObserver);
    }

    public final Subscription saveRecentSearchTerm(final String term, final Observer apiObserver) {

        Observable<List<String>> updateCacheObservable = mApi.addSearchTerm(term)
                .doOnError(new ErrorHandlerAction(mContext, mErrorNotifier))
                .doOnNext(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> strings) {
                        Log.d(TAG, "onNext() - update subject " + Thread.currentThread().getName());
                        // Unlike fetching, the list returned after saving is published in full,
                        // without the five-term cap.
                        mPublishSubject.onNext(strings);
                    }
                });

        return updateCacheObservable.ignoreElements().observeOn(AndroidSchedulers.mainThread()).subscribe(apiObserver);
    }
}
