/*
 * Base for providers that publish full Station lists: a fetch passed through
 * updateSubjectAndHandleErrorsObservable pushes each list into one PublishSubject, and
 * getObservable exposes that subject. A PublishSubject replays nothing, so consumers must
 * subscribe before a fetch emits or they miss that list.
 */
package de.calteto.android.content;

import android.content.Context;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.Station;
import de.calteto.android.api.rx.actions.ErrorHandlerAction;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Base class of all {@see Station} list providers that do not use {@see StrippedStation}s.
 * <p/>
 */
public abstract class ListOfStationsFullObjectProvider extends BaseProvider {

    private final static String TAG = ListOfStationsFullObjectProvider.class.getName();

    /**
     * Shared by every fetch of the subclass; each emitted list goes to all current subscribers at
     * once.
     */
    PublishSubject<List<Station>> mPublishSubject = PublishSubject.create();

    protected ListOfStationsFullObjectProvider(Context context, RadioDeApi api, ErrorNotifier notifier) {
        super(context, api, notifier);
    }

    //
    // getter
    //

    @Override
    public Observable<List<Station>> getObservable() {
        return mPublishSubject.onBackpressureDrop();
    }

    //
    // helper methods
    //

    Observable<List<Station>> updateSubjectAndHandleErrorsObservable(Observable<List<Station>> apiObservable) {
        // Lazy until subscribed; errors are handed to ErrorHandlerAction and still propagate, and
        // each list reaches the subject before the downstream subscriber.
        return apiObservable
                .doOnError(new ErrorHandlerAction(mContext, mErrorNotifier))
                .doOnNext(new Action1<List<Station>>() {
                    @Override
                    public void call(List<Station> Stations) {
                        new StringBuilder("onNext() - update subject ").append(Thread.currentThread().getName());
                        mPublishSubject.onNext(Stations);
                    }
                });
    }

}
