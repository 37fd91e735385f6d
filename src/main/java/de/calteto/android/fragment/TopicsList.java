/*
 * Tag list that shows topics. subscribe turns the provider's topics stream into TOPICS sections,
 * binds it to this fragment and feeds it to TagListObserver. fetch starts a topics request whose
 * errors go to ApiErrorObserver, after cancelling any earlier request. onTagClicked opens a
 * station list of TOPIC_STATIONS, filtered by facets built from the clicked tag.
 */
package de.calteto.android.fragment;

import de.calteto.android.activity.StationListActivity;
import de.calteto.android.api.model.TranslatedTag;
import de.calteto.android.recyclerview.items.TranslatedTagItem;
import de.calteto.android.util.FacetUtils;
import de.calteto.android.util.RxUtils;
import de.calteto.android.viewmodel.ListObservableTransformationUtils;
import de.calteto.android.viewmodel.model.TranslatedTagSection;
import de.calteto.android.viewmodel.type.StationSectionType;
import de.calteto.android.viewmodel.type.TranslatedTagSectionType;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.app.AppObservable;

public final class TopicsList extends TranslatedTagListFragment {

    public static TopicsList newInstance() {
        return new TopicsList();
    }

    private Subscription mFetchSubscription;

    @Override
    Subscription subscribe() {
        final Observable<List<TranslatedTagSection>> viewModelObservable = ListObservableTransformationUtils
                .transformTranslatedTagProviderObservable(mProvider.getTopicsObservable(), TranslatedTagSectionType.TOPICS);

        return AppObservable
                .bindSupportFragment(this, viewModelObservable)
                .subscribe(new TagListObserver());
    }

    @Override
    void fetch() {
        // Cancels the earlier request so that two topic fetches never run at the same time.
        RxUtils.safeUnsubscribe(mFetchSubscription);
        mFetchSubscription = mProvider.fetchTopics(new ApiErrorObserver());
    }

    @Override
    void onTagClicked(final TranslatedTagItem item) {
        final TranslatedTag tag = item.getTranslatedTag();
        // The facets are built from both the tag's system English name and its localized name.
        StationListActivity.show(getActivity(), StationSectionType.TOPIC_STATIONS,
                FacetUtils.buildFacetsForStationsByTag(tag.getSystemEnglish(), tag.getLocalized()
                )
        );
    }
}
