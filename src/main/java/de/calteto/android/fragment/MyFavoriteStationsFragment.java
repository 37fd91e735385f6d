/*
 * Lists the user's bookmarked stations or podcasts, chosen by the is_podcast argument, with a
 * switch between chronological and alphabetical sorting. The sort order and the kind both live in
 * the arguments Bundle: newInstance and the radio listener write them, and getSortType and
 * isPodcast read them back. fetch only asks BookmarkProvider to load. The results arrive through
 * the observable wired in subscribe, are turned into StrippedStation items, and land in the
 * adapter through MyFavoriteStationsObserver, which also hides the loading indicator.
 */
package de.calteto.android.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import de.calteto.android.R;
import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.api.rx.ModelObserver;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.viewmodel.ListObservableTransformationUtils;
import de.calteto.android.viewmodel.type.StationSectionType;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.app.AppObservable;

public final class MyFavoriteStationsFragment extends StationListFragment implements FilteredList {

    @Inject
    BookmarkProvider mProvider;

    public static MyFavoriteStationsFragment newInstance(boolean isPodcast) {
        MyFavoriteStationsFragment fragment = new MyFavoriteStationsFragment();

        Bundle arguments = new Bundle();
        // The sort is stored as an enum ordinal and getSortType turns it back with
        // values()[ordinal], so reordering SortType changes what stored values mean.
        arguments.putInt("sort_type", BookmarkProvider.SortType.CHRONOLOGICAL.ordinal());
        arguments.putBoolean("is_podcast", isPodcast);
        fragment.setArguments(arguments);

        return fragment;

    }

    @Override
    public final void makeFilterButtonsVisible() {
        RadioButton chronologicalButton = (RadioButton) getView().findViewById(R.id.radioButton_chronological);
        RadioButton alphabeticalButton = (RadioButton) getView().findViewById(R.id.radioButton_alphabetical);

        chronologicalButton.setVisibility(View.VISIBLE);
        alphabeticalButton.setVisibility(View.VISIBLE);

        // If initializeFiltersLogic has already installed the group listener, changing the checked
        // button here fires it, which resets the list and fetches again.
        switch (getSortType()) {
            case CHRONOLOGICAL:
                chronologicalButton.setChecked(true);
                break;
            case ALPHABETICAL:
                alphabeticalButton.setChecked(true);
                break;
        }
    }

    @Override
    public final void initializeFiltersLogic() {
        RadioGroup radioGroup = (RadioGroup) getView().findViewById(R.id.radioGroup_filters);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id other than the two buttons leaves the sort unchanged, but the reset and
                // fetch below still run.
                switch (checkedId) {
                    case R.id.radioButton_chronological:
                        // Writing into the arguments Bundle keeps the chosen sort with the
                        // fragment, so getSortType and makeFilterButtonsVisible both see it later.
                        getArguments().putInt("sort_type", BookmarkProvider.SortType.CHRONOLOGICAL.ordinal());
                        break;
                    case R.id.radioButton_alphabetical:
                        getArguments().putInt("sort_type", BookmarkProvider.SortType.ALPHABETICAL.ordinal());
                        break;
                }

                // Show the progress bar at once while the newly sorted list loads.
                mLoadingIndicator.setVisibility(View.VISIBLE);

                // As there is new sorting - we reset the list
                resetList();
                fetch();
            }
        });
    }

    @Override
    final Subscription subscribe() {
        Observable<List<StrippedStation>> viewModelObservable =
                ListObservableTransformationUtils.transformBookmarksProviderToStationPlayableItemsObservable(mProvider.getObservable(), isPodcast(), mNowPlayingProvider);
        // Binding to the support fragment ties delivery to this fragment's lifecycle; the returned
        // Subscription lets the caller end it.
        return AppObservable.bindSupportFragment(this, viewModelObservable).subscribe(new MyFavoriteStationsObserver());
    }

    @Override
    final void fetchFirstPage() {
        // The adapter is emptied before loading. The new rows come later through the observer, not
        // from this call.
        mAdapter.clear();
        fetch();
    }

    /**
     * Bookmarks arrive as one whole list, so there is never a further page to load.
     */
    @Override
    final void onLoadNewPage(int page, int totalItemsCount) {
    }

    @Override
    final Observable getModelObservable() {
        return mProvider.getObservable();
    }

    private void fetch() {
        if (isPodcast()) {
            mProvider.fetchBookmarks(BookmarkProvider.BookmarksType.PODCAST, getSortType());
        } else {
            mProvider.fetchBookmarks(BookmarkProvider.BookmarksType.STATION, getSortType());
        }
    }

    private BookmarkProvider.SortType getSortType() {
        // An absent key reads as 0 and maps to the first constant; a stored int outside the enum's
        // range throws ArrayIndexOutOfBoundsException.
        return BookmarkProvider.SortType.values()[getArguments().getInt("sort_type")];
    }

    final boolean isPodcast() {
        return getArguments().getBoolean("is_podcast");
    }

    private class MyFavoriteStationsObserver extends ModelObserver<List<StrippedStation>> {
        @Override
        public void onNext(List<StrippedStation> myFavoriteStations) {
            super.onNext(myFavoriteStations);
            // A null or empty list leaves the adapter's current rows as they are; after
            // fetchFirstPage they were already cleared.
            if (myFavoriteStations != null && !myFavoriteStations.isEmpty()) {
                if (isPodcast()) {
                    mAdapter.replaceWithStations(myFavoriteStations, StationSectionType.MY_PODCASTS);
                } else {
                    mAdapter.replaceWithStations(myFavoriteStations, StationSectionType.MY_STATIONS);
                }
            }

            // The empty item is appended after every emission, whether or not any stations
            // arrived.
            mAdapter.addEmptyItem();
            mLoadingIndicator.setVisibility(View.GONE);
        }
    }
}
