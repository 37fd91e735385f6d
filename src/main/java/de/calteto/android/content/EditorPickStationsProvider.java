package de.calteto.android.content;

import android.content.Context;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.Station;
import de.calteto.android.api.rx.mappers.StationToStationForPlayableItemMapper;
import de.calteto.android.event.ErrorEvent;
import de.calteto.android.inject.interfaces.ForApplication;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * This class fetches and handles the "Editors Pick" stations from the API.
 */
@Singleton
public final class EditorPickStationsProvider extends ListOfStationsProvider {

    private final static String TAG = EditorPickStationsProvider.class.getName();

    @Inject
    public EditorPickStationsProvider(@ForApplication Context context, RadioDeApi api, ErrorNotifier notifier) {
        super (context, api, notifier);
    }

    /**
     * This one fetches and handles "Editors Pick" stations from the API.
     * <p>
     * Subscribe an {@link rx.Observer} to receive it's results.
     * </p>
     *
     * @param observer the observer to handle the onNext() call from this provider
     * @return {@link rx.Subscription} The subscription of the {@link rx.Observable} that defines when the query is processed. **Note:** If you don't care about the response of this query to the API you can ignore this return value, but if you care for the response, use the observer to wait for it.
     */
    public Subscription fetchEditorPickStations(Observer observer) {
        // The builder is created and dropped, so this line has no effect.
        new StringBuilder("Fetching editors pick ").append(Thread.currentThread().getName());

        // The lists are mapped before they reach the subject, so getObservable subscribers receive
        // the mapped stripped form.
        return updateSubjectAndHandleErrorsObservable(mApi.getEditorPickStations()
                .map(new StationToStationForPlayableItemMapper()))
                .ignoreElements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * New version of {@link #fetchEditorPickStations(Observer)} providing a full {@see Station}.
     *
     * @param observer the observer to handle the onNext() call from this provider
     * @return {@link Subscription} The subscription of the {@link Observable} that defines when the query is processed. **Note:** If you don't care about the response of this query to the API you can ignore this return value, but if you care for the response, use the observer to wait for it.
     */
    public Subscription fetchEditorPickStationsFull(Observer observer) {
        new StringBuilder("Fetching editors pick ").append(Thread.currentThread().getName());

        // The full Station lists go to the separate full-station subject, so only
        // getObservableFullStation subscribers receive them.
        return updateSubjectAndHandleErrorsFullStationObservable(mApi.getEditorPickStations())
                .ignoreElements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * This one fetches and returns *once* a list of "Editors Pick" stations.
     *
     * Unlike {@see #fetchEditorPickStations()} this accesses the API directly, without updating the subject.
     * There is no need to start an activity for a result and the caller of this method can do with the result
     * what it wants.
     *
     * @return An Observable of the fetched editors pick stations
     */
    public Observable<List<Station>> fetchOnceEditorPickStations() {
        // on error, notify UI and complete without emitting
        return mApi.getEditorPickStations().onErrorResumeNext(new Func1<Throwable, Observable<List<Station>>>() {
            @Override
            public Observable<List<Station>> call(Throwable throwable) {
                // The error is reported through the notifier, and the stream then completes empty
                // instead of failing.
                mErrorNotifier.notify(ErrorEvent.makeApiError(mContext, throwable));
                return Observable.empty();
            }
        });
    }

}
