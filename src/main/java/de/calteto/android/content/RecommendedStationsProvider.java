/*
 * Loads one page of recommended stations from RadioDeApi. It unwraps the page items, maps them for
 * playback and pushes them through the inherited updateSubjectAndHandleErrorsObservable. The
 * caller's observer is told only of completion or error, on the main thread.
 */
package de.calteto.android.content;

import android.content.Context;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.ListPage;
import de.calteto.android.api.model.Station;
import de.calteto.android.api.rx.mappers.StationToStationForPlayableItemMapper;
import de.calteto.android.inject.interfaces.ForApplication;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

@Singleton
public class RecommendedStationsProvider extends ListOfStationsProvider {

  private static final String TAG = RecommendedStationsProvider.class.getSimpleName();

  @Inject
  public RecommendedStationsProvider(@ForApplication Context context, RadioDeApi api, ErrorNotifier errorNotifier) {
    super(context, api, errorNotifier);
  }



  /**
   * sizePerPage and page are passed straight to the API, so their valid ranges are whatever the
   * API accepts.
   */
  public Subscription fetchRecommendedStations(final int sizePerPage,
                                               final int page,
                                               Observer observer) {
    // debug message is built but not logged
    new StringBuilder("Recommended - Fetching: ").append(Thread.currentThread().getName());

    Observable<List<Station>> apiObservable = mApi.getRecommendedStations(sizePerPage, page)
            .map(new Func1<ListPage, List<Station>>() {
              @Override public List<Station> call(ListPage pageListObject) {
                // A null ListPage becomes a null list here rather than throwing.
                return pageListObject != null ? pageListObject.getPageItems() : null;
              }
            });

    // The playable-item mapper runs before the list reaches the shared stream; ignoreElements
    // means the observer never gets the list itself.
    return updateSubjectAndHandleErrorsObservable(apiObservable.map(new StationToStationForPlayableItemMapper()))
            .ignoreElements()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer);
  }
}
