/*
 * Shows stations similar to a given playable as a short list. restoreState reads the playable
 * identifier and the module delay from the saved bundle, and onViewCreated posts a
 * StationSimilarLoadTask with that delay, so the bundle decides when loading starts. The list
 * observer is detached from listLiveData before the view is destroyed.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;

import de.calteto.android.domain.consts.PlayableIdentifier;

import app.common.core.base.di.ComponentHolder;
import app.common.core.base.di.FragmentComponent;
import app.common.core.base.ui.fragment.PlayableShortListFragment2;
import app.common.core.base.ui.fragment.StationSimilarLoadTask;

public class StationSimilarShortListFragment  extends PlayableShortListFragment2 {

    public static final String TAG = StationSimilarShortListFragment.class.getSimpleName();

    /**
     * Null until restoreState reads it; the show-all handler in the view binding forwards it to
     * the full similar list.
     */
    public PlayableIdentifier playableIdentifier;

    @Override
    public void inject(ComponentHolder holder) {
        FragmentComponent component = (FragmentComponent) holder;
        component.inject(this);
    }

    @Override
    public void restoreState(Bundle customState) {
        super.restoreState(customState);

        // A null bundle keeps both the identifier and the delay that are already set.
        if (customState != null) {
            playableIdentifier = customState.getParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER");
            // An absent key gives 0 from getInt, so the load task is posted with no delay.
            moduleDelay = customState.getInt("BUNDLE_KEY_MODULE_DELAY");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requireView().postDelayed(new StationSimilarLoadTask(this), moduleDelay);
    }

    @Override
    public void onDestroyView() {
        // Either field may be unset, so removal needs both; it happens before super tears down the
        // view.
        if (listLiveData != null && listObserver != null) {
            listLiveData.removeObserver(listObserver);
        }

        super.onDestroyView();
    }

}
