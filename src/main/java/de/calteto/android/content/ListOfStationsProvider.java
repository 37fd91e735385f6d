/*
 * Base for station list providers with two independent channels. Stripped lists pass through
 * updateSubjectAndHandleErrorsObservable into mPublishSubject and out through getObservable. Full
 * Station lists pass through updateSubjectAndHandleErrorsFullStationObservable into
 * mPublishSubjectFullStation and out through getObservableFullStation. A subscriber sees only the
 * lists fed into the channel it chose, and both are PublishSubjects, so lists emitted before
 * subscribing are not delivered.
 */
package de.calteto.android.content;

import android.content.Context;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.Station;
import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.api.rx.actions.ErrorHandlerAction;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Base class of all {@see Station} list providers.
 * <p/>
 */

public abstract class ListOfStationsProvider extends BaseProvider {

    private final static String TAG = ListOfStationsProvider.class.getName();


    // copy of the old stripping PublishSubject
    PublishSubject<List<StrippedStation>> mPublishSubject = PublishSubject.create();

    // PublishSubject counterpart for full station object
    PublishSubject<List<Station>> mPublishSubjectFullStation = PublishSubject.create();

    protected ListOfStationsProvider(Context context, RadioDeApi api, ErrorNotifier notifier) {
        super(context, api, notifier);
    }

    //
    // getter
    //

    @Override
    public Observable<List<StrippedStation>> getObservable() {
        // With drop-on-backpressure, a slow consumer loses lists rather than queueing them.
        return mPublishSubject.onBackpressureDrop();
    }

    public Observable<List<Station>> getObservableFullStation() {
        return mPublishSubjectFullStation.onBackpressureDrop();
    }


    //
    // helper methods
    //

    Observable<List<StrippedStation>> updateSubjectAndHandleErrorsObservable(Observable<List<StrippedStation>> apiObservable) {
        // Nothing happens until subscribed; a failure is reported through the error notifier and
        // still reaches the subscriber, and each list goes into the stripped subject first.
        return apiObservable.doOnError(new ErrorHandlerAction(mContext, mErrorNotifier))
                .doOnNext(new Action1<List<StrippedStation>>() {
                    @Override
                    public void call(List<StrippedStation> stations) {
                        new StringBuilder("onNext() - update subject ").append(Thread.currentThread().getName());
                        mPublishSubject.onNext(stations);
                    }
                });
    }

    /**
     * Same flow as the stripped helper but feeds the full-station subject, so only
     * getObservableFullStation subscribers receive these lists.
     */
    Observable<List<Station>> updateSubjectAndHandleErrorsFullStationObservable(Observable<List<Station>> apiObservable) {
        return apiObservable.doOnError(new ErrorHandlerAction(mContext, mErrorNotifier))
                .doOnNext(new Action1<List<Station>>() {
                    @Override
                    public void call(List<Station> stations) {
                        new StringBuilder("onNext() - update subject ").append(Thread.currentThread().getName());
                        mPublishSubjectFullStation.onNext(stations);
                    }
                });
    }
}
