/*
 * Lists the stations for one topic, paged through StationsByTopicProvider. fetch is invoked by the
 * base class and replaces the shared mFetchSubscription after cancelling the old request.
 * getModelObservable exposes the provider's stream, which the base class converts into rows.
 * onStart calls indexPage to build and start a new AppIndexingApiManager, onPause stops indexing,
 * and pageIndexingDisconnect disconnects the manager and clears it.
 */
package de.calteto.android.fragment;

import de.calteto.android.R;
import de.calteto.android.api.app.indexing.AppIndexingApiManager;
import de.calteto.android.api.facets.Facets;
import de.calteto.android.api.facets.StationsByTagFacet;
import de.calteto.android.api.model.SearchResult;
import de.calteto.android.content.StationsByTopicProvider;
import de.calteto.android.interfaces.AppIndexingScreen;
import de.calteto.android.util.RxUtils;

import javax.inject.Inject;

import rx.Observable;

/**
 * Displays the stations of a topic in a list.
 */
public class StationsByTopicFragment extends StationsByTagFragment implements AppIndexingScreen {

    /**
     * Provided by the inject adapter. It is null until injection, and both fetch and
     * getModelObservable read it.
     */
    @Inject
    StationsByTopicProvider mProvider;

    /**
     * A public no-argument constructor lets Android recreate the fragment and reattach its saved
     * arguments.
     */
    public StationsByTopicFragment() {
    }

    /**
     * Builder function for a {@link de.calteto.android.fragment.StationsByTopicFragment}, sorted by rank.
     *
     * @param facets The facets describing the stations which should be shown.
     * @return A new StationsByTopicFragment instance.
     */
    public static StationsByTopicFragment newInstance(Facets facets) {
        return (StationsByTopicFragment) setFragmentArguments(new StationsByTopicFragment(), facets);
    }

    @Override
    void fetch(int page) {
        // Cancelling first means only the newest page or sort request reaches the list. The page
        // size is 20.
        RxUtils.safeUnsubscribe(mFetchSubscription);
        mFetchSubscription = mProvider.fetchStationsByTopic(20, page, getFacets(), getSortType(), new ApiErrorObserver());
    }

    @Override
    Observable<SearchResult> getModelObservable() {
        return mProvider.getObservable();
    }

    @Override
    public void onStart() {
        super.onStart();
        indexPage();
    }

    @Override
    public void onPause(){
        super.onPause();

        // The manager is null if indexPage has not run or after pageIndexingDisconnect.
        if(appIndexingManager!=null){
            appIndexingManager.stopPageIndexing();
        }
    }

    @Override
    public void pageIndexingDisconnect() {

        if(appIndexingManager!=null){
            appIndexingManager.disconnect();
        }

        // Leaving the field null makes the next onPause do nothing.
        appIndexingManager = null;
    }

    @Override
    public void indexPage() {

        // A new manager is created on each onStart. The last argument is TAG, a slash, then
        // TRANSLATED_TAG, for example "news/News".
        appIndexingManager = new AppIndexingApiManager(
                getActivity(),
                "list.stations.topic",
                getString(R.string.app_indexing_topic_autocomplete, getFacets().getFacet(StationsByTagFacet.TRANSLATED_TAG)),
                (getFacets().getFacet(StationsByTagFacet.TAG) + "/" +  getFacets().getFacet(StationsByTagFacet.TRANSLATED_TAG))
        );

        appIndexingManager.startPageIndexing();
    }
}
