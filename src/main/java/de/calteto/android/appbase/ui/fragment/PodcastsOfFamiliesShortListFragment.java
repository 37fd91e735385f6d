/*
 * Short list of podcasts that belong to a set of playable families. parseArguments reads the
 * playable identifier, the title and the family names from the arguments. onViewCreated schedules
 * a FamilyPodcastsLoadRunnable after postDelay in every case, whatever arguments arrived.
 * onDestroyView detaches the observer from resultsLiveData before the base view teardown.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;

import de.calteto.android.domain.consts.PlayableIdentifier;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.common.core.appbase.di.ComponentHolder;
import app.common.core.appbase.di.FragmentComponent;
import app.common.core.appbase.ui.fragment.FamilyPodcastsLoadRunnable;
import app.common.core.appbase.ui.fragment.PlayableShortListFragment;

/**
 * Shows podcasts of the given playable families
 */
public class PodcastsOfFamiliesShortListFragment extends PlayableShortListFragment {

    public static final String TAG = PodcastsOfFamiliesShortListFragment.class.getSimpleName();

    public PlayableIdentifier playableIdentifier;
    public Set<String> families;

    @Override
    public void inject(ComponentHolder componentHolder) {
        ((FragmentComponent) componentHolder).inject(this);
    }

    @Override
    public void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);

        if (arguments != null) {
            playableIdentifier = arguments.getParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER");
            // The title from BUNDLE_KEY_TITLE replaces whatever the base parseArguments set, and
            // becomes null if the key is absent.
            title = arguments.getString("BUNDLE_KEY_TITLE");
            if (arguments.getStringArray("BUNDLE_KEY_PLAYABLE_FAMILIES") != null) {
                // The array is copied into a HashSet, so duplicate names collapse; for example,
                // [a, b, a] becomes {a, b}. When the key is missing, families keeps its earlier
                // value, which is null on a fresh instance.
                families = new HashSet<>(Arrays.asList(arguments.getStringArray("BUNDLE_KEY_PLAYABLE_FAMILIES")));
            }
        }

    }

    @Override
    public void onDestroyView() {
        // The observer is detached only when both references exist.
        if (resultsLiveData != null && observer != null) {
            resultsLiveData.removeObserver(observer);
        }

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Unlike the other short lists, no argument check gates the load here.
        requireView().postDelayed(new FamilyPodcastsLoadRunnable(this), postDelay);
    }
}
