/*
 * Loads one page of stations similar to a given station and hands them to the inherited
 * updateSubjectAndHandleErrorsObservable. The station id is read from the facets. Each API page is
 * unwrapped to its items and mapped to playable items before being handed on. The caller's
 * observer learns only whether the load finished or failed.
 */
package de.calteto.android.content;

import android.content.Context;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.facets.Facets;
import de.calteto.android.api.facets.SimilarStationsFacet;
import de.calteto.android.api.model.ListPage;
import de.calteto.android.api.model.Station;
import de.calteto.android.api.model.StrippedStation;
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
public final class SimilarStationsProvider extends ListOfStationsProvider {

    private static final String TAG = SimilarStationsProvider.class.getName();

    @Inject
    public SimilarStationsProvider(@ForApplication Context context, RadioDeApi radioDeApi, ErrorNotifier errorNotifier) {
        super(context, radioDeApi, errorNotifier);
    }

    /**
     * ignoreElements drops every list, so apiObserver receives only onCompleted or onError, on the
     * main thread.
     */
    public final Subscription fetchSimilarStations(int pageSize, int page,
                                                   Facets facets, RadioDeApi.SortType sortType,
                                                   Observer apiObserver) {
        String similarStationId = facets.getFacet(SimilarStationsFacet.STATION_ID);
        // The facet must hold a decimal station id; a missing or non-numeric value makes parseLong
        // throw here, before any request is made.
        long stationId = Long.parseLong(similarStationId);
        // sortType.name() sends the enum constant's name as the sort parameter.
        Observable<List<StrippedStation>> apiObservable = mApi.getSimilarStations(pageSize, page, stationId, sortType.name())
                .map(new Func1<ListPage, List<Station>>() {
                    @Override
                    public List<Station> call(ListPage listPage) {
                        // A null page is mapped to a null list, which is passed on unchanged to
                        // the playable-item mapper.
                        if (listPage != null) {
                            return listPage.getPageItems();
                        } else {
                            return null;
                        }
                    }
                })
                .map(new StationToStationForPlayableItemMapper());
        return updateSubjectAndHandleErrorsObservable(apiObservable)
                .ignoreElements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiObserver);
    }
}
