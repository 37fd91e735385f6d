/*
 * Short list of podcasts similar to one playable. parseArguments reads the playable identifier and
 * title from the fragment arguments. onViewCreated hides the list and, only when an identifier was
 * given, schedules a SimilarPodcastsLoadRunnable after postDelay. onDestroyView detaches the
 * observer from resultsLiveData so that results arriving after the view is gone do not reach it.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;

import de.calteto.android.domain.consts.PlayableIdentifier;

import app.common.core.appbase.di.ComponentHolder;
import app.common.core.appbase.di.FragmentComponent;
import app.common.core.appbase.ui.fragment.PlayableShortListFragment;
import app.common.core.appbase.ui.fragment.SimilarPodcastsLoadRunnable;

/**
 * Shows podcasts similar to a given playable
 */
public class PodcastSimilarShortListFragment extends PlayableShortListFragment {

    public static final String TAG = PodcastSimilarShortListFragment.class.getSimpleName();

    public PlayableIdentifier playableIdentifier;

    @Override
    public void inject(ComponentHolder componentHolder) {
        ((FragmentComponent) componentHolder).inject(this);
    }

    @Override
    public void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);

        // Null arguments leave playableIdentifier as it was, which is null on a new instance, so
        // nothing is loaded.
        if (arguments != null) {
            playableIdentifier = arguments.getParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER");
            playableTitle = arguments.getString("BUNDLE_KEY_PLAYABLE_TITLE");
        }

    }

    @Override
    public void onDestroyView() {
        // Both references must exist; before a load has started either can still be null.
        if (resultsLiveData != null && observer != null) {
            resultsLiveData.removeObserver(observer);
        }

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (playableIdentifier != null) {
            // The list is hidden before the load is posted and also when there is nothing to load.
            hideLinearList();
            requireView().postDelayed(new SimilarPodcastsLoadRunnable(this), postDelay);

        } else {
            hideLinearList();
        }
    }
}
