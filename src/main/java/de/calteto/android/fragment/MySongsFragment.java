/*
 * Lists the user's bookmarked songs with the same chronological/alphabetical switch as the
 * favorite stations screen. The chosen sort is kept as an enum ordinal in the arguments Bundle.
 * fetch asks the bookmarks provider for SONG bookmarks in that order. The results come back
 * through the observable wired in subscribe, are turned into Song items and are handed to a
 * SongListObserver.
 */
package de.calteto.android.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import de.calteto.android.R;
import de.calteto.android.api.model.Song;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.viewmodel.ListObservableTransformationUtils;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.app.AppObservable;

public class MySongsFragment extends SongListFragment implements FilteredList {
    
    public static MySongsFragment newInstance() {
        MySongsFragment fragment = new MySongsFragment();

        Bundle arguments = new Bundle();
        // Chronological is the starting sort; getSortType reads the stored ordinal back.
        arguments.putInt("sort_type", BookmarkProvider.SortType.CHRONOLOGICAL.ordinal());
        fragment.setArguments(arguments);

        return fragment;

    }

    @Override
    Subscription subscribe() {
        Observable<List<Song>> viewModelObservable =
                ListObservableTransformationUtils.transformBookmarksProviderToSongObservable(mBookmarksProvider.getObservable());
        // Bound to this fragment's lifecycle so items are delivered to it; the Subscription is
        // returned for the caller to end.
        return AppObservable.bindSupportFragment(this, viewModelObservable).subscribe(new SongListObserver());
    }

    @Override
    void fetch() {
        mBookmarksProvider.fetchBookmarks(BookmarkProvider.BookmarksType.SONG, getSortType());
    }

    @Override
    public void makeFilterButtonsVisible() {
        RadioButton chronologicalButton = (RadioButton) getView().findViewById(R.id.radioButton_chronological);
        RadioButton alphabeticalButton = (RadioButton) getView().findViewById(R.id.radioButton_alphabetical);

        chronologicalButton.setVisibility(View.VISIBLE);
        alphabeticalButton.setVisibility(View.VISIBLE);

        // If initializeFiltersLogic has already set the group listener, changing the check here
        // fires it and starts another fetch.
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
    public void initializeFiltersLogic() {
        RadioGroup radioGroup = (RadioGroup) getView().findViewById(R.id.radioGroup_filters);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id keeps the current sort, but the loader is still shown and a fetch
                // still starts.
                switch (checkedId) {
                    case R.id.radioButton_chronological:
                        getArguments().putInt("sort_type", BookmarkProvider.SortType.CHRONOLOGICAL.ordinal());
                        break;
                    case R.id.radioButton_alphabetical:
                        getArguments().putInt("sort_type", BookmarkProvider.SortType.ALPHABETICAL.ordinal());
                        break;
                }
                // Show the progress bar at once while the newly sorted list loads.
                mLoadingIndicator.setVisibility(View.VISIBLE);
                // Unlike the stations list, no resetList call comes before this fetch.
                fetch();
            }
        });
    }

    private BookmarkProvider.SortType getSortType() {
        // An absent key reads as 0, the first constant; a stored int outside the enum's range
        // throws ArrayIndexOutOfBoundsException.
        return BookmarkProvider.SortType.values()[getArguments().getInt("sort_type")];
    }
}
