/*
 * Shows a short list of stations that belong to one family, chosen by a playable identifier read
 * back from the saved bundle. Loading does not start during view creation: a StationFamilyLoadTask
 * is posted on the view and runs after moduleDelay milliseconds. Before the view is destroyed, the
 * observer attached to listLiveData is removed.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;

import de.calteto.android.domain.consts.PlayableIdentifier;

import app.common.core.base.di.ComponentHolder;
import app.common.core.base.di.FragmentComponent;
import app.common.core.base.ui.fragment.PlayableShortListFragment2;
import app.common.core.base.ui.fragment.StationFamilyLoadTask;

public class StationFamilyShortListFragment extends PlayableShortListFragment2 {
    public static final String TAG = StationFamilyShortListFragment.class.getSimpleName();

    /**
     * Stays null until restoreState gets a non-null bundle; the show-all click in the view binding
     * passes it on to the full family list.
     */
    public PlayableIdentifier playableIdentifier;

    @Override
    public void inject(ComponentHolder holder) {
        FragmentComponent component = (FragmentComponent) holder;
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        v.a.a.a(TAG).k("onViewCreated() called: view = [%s], state = [%s]", view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        // The view exists at this point, so requireView does not throw; the task is only queued
        // and runs moduleDelay ms later.
        requireView().postDelayed(new StationFamilyLoadTask(this), moduleDelay);
    }

    @Override
    public void restoreState(Bundle savedState) {
        super.restoreState(savedState);

        // A null bundle leaves playableIdentifier and listTitle at their current values.
        if (savedState != null) {
            playableIdentifier = savedState.getParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER");
            listTitle = savedState.getString("BUNDLE_KEY_TITLE");
        }
    }

    @Override
    public void onDestroyView() {
        // Either field may be unset, so removal happens only when both exist, and it runs before
        // the superclass tears down the view.
        if (listLiveData != null && listObserver != null) {
            listLiveData.removeObserver(listObserver);
        }

        super.onDestroyView();
    }
}
