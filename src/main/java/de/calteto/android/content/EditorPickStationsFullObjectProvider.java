package de.calteto.android.content;

import android.content.Context;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.Station;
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
 * Unlike the {@link ListOfStationsProvider}, this one does not strip a {@see Station} of unused attributes, but
 * leaves them as they are.
 * <p/>
 */

@Singleton
public final class EditorPickStationsFullObjectProvider extends ListOfStationsFullObjectProvider {

	private final static String TAG = EditorPickStationsFullObjectProvider.class.getName();

	@Inject
	public EditorPickStationsFullObjectProvider(@ForApplication Context context, RadioDeApi api, ErrorNotifier notifier) {
		super(context, api, notifier);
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
		// The builder is created and dropped, so this line has no effect beyond allocating it.
		new StringBuilder("Fetching editors pick ").append(Thread.currentThread().getName());

		// The observer only gets onCompleted or onError, because ignoreElements drops the list;
		// the list itself reaches subscribers of getObservable through the subject.
		return updateSubjectAndHandleErrorsObservable(mApi.getEditorPickStations())
				.ignoreElements()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(observer);
	}

	/**
	 * This one fetches and returns *once* a list of "Editors Pick" stations.
	 * <p/>
	 * Unlike {@link #fetchEditorPickStations(rx.Observer)} this accesses the API directly, without updating the subject.
	 * There is no need to start an activity for a result and the caller of this method can do with the result what he or
	 * she wants.
	 *
	 * @return An Observable of the fetched editors pick stations
	 */
	public Observable<List<Station>> fetchOnceEditorPickStations() {
		// on error, notify UI and complete without emitting
		return mApi.getEditorPickStations().onErrorResumeNext(new Func1<Throwable, Observable<List<Station>>>() {
			@Override
			public Observable<List<Station>> call(Throwable throwable) {
				// The error goes to the notifier, which posts it on the UI thread; the returned
				// stream then completes without emitting and never calls onError.
				mErrorNotifier.notify(ErrorEvent.makeApiError(mContext, throwable));
				return Observable.empty();
			}
		});
	}
}
