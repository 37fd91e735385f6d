package de.calteto.android.content;

import android.content.Context;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.facets.Facets;
import de.calteto.android.api.facets.FamilyStationsFacet;
import de.calteto.android.inject.interfaces.ForApplication;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * This class fetches and handles the stations in one family. The family is determined from the given facets.
 */
@Singleton
public final class FamilyStationsProvider extends SearchResultProvider {

    private final static String TAG = FamilyStationsProvider.class.getName();

    @Inject
    public FamilyStationsProvider(@ForApplication Context context, RadioDeApi api, ErrorNotifier errorNotifier) {
        super (context, api, errorNotifier);
    }

    /**
     * This one fetches and handles a stations family from the API.
     * <p>
     * Subscribe an {@link rx.Observer} to receive it's results.
     * </p>
     *
     * @param numberOfResults maximum count of stations to retrieve
     * @param pageOffset      index of the page to retrieve
     * @param facets         facet-value mapping, of where to filter the results for
     * @param sortType       the sort type of the returned stations list
     * @param observer        the observer to handle the onNext() call from this provider
     * @return {@link rx.Subscription} The subscription of the {@link rx.Observable} that defines when the query is processed. **Note:** If you don't care about the response of this query to the API you can ignore this return value, but if you care for the response, use the observer to wait for it.
     */
    public Subscription fetchFamilyStations(int numberOfResults, int pageOffset, Facets facets, RadioDeApi.SortType sortType, Observer observer) {
        // The facets must carry a FAMILY entry; that value is passed straight through to the API
        // call.
        String family = facets.getFacet(FamilyStationsFacet.FAMILY);
        // The builder is created and dropped, so this line has no effect.
        new StringBuilder("FamilyStations - fetch family stations - ").append(family).append(", ")
                .append(Thread.currentThread().getName());

        // The sort type's enum name is what gets sent, so renaming constants in
        // RadioDeApi.SortType changes the query. The observer sees only completion or an error.
        return updateSubjectAndHandleErrorsObservable(mApi.getFamilyStations(numberOfResults, pageOffset, family, sortType.name()))
                .ignoreElements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
