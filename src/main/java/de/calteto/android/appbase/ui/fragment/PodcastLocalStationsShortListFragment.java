/*
 * Short list of podcasts from stations near a location. Once the view is created, it sets its
 * title and then either hides the list or schedules a LocalStationsLoadRunnable after postDelay.
 * loadLocalData asks the repository for podcasts for that location, using the carousel display
 * type and the list limit. It hands the resulting LiveData to a LocalPodcastsObserver tied to the
 * view lifecycle.
 */
package de.calteto.android.appbase.ui.fragment;

import android.location.Location;
import android.os.Bundle;
import android.view.View;

import de.calteto.android.domain.consts.DisplayType;

import app.common.core.appbase.di.ComponentHolder;
import app.common.core.appbase.di.FragmentComponent;
import app.common.core.appbase.ui.fragment.LocalPodcastsObserver;
import app.common.core.appbase.ui.fragment.LocalStationsLoadRunnable;
import app.common.core.appbase.ui.fragment.PlayableShortListFragment;
import app.common.core.appbase.viewmodel.PodcastViewModel;

/**
 * Shows podcasts of local stations
 */
public class PodcastLocalStationsShortListFragment extends PlayableShortListFragment {

    public static final String TAG = PodcastLocalStationsShortListFragment.class.getSimpleName();

    @Override
    public void inject(ComponentHolder componentHolder) {
        ((FragmentComponent) componentHolder).inject(this);
    }

    public final void loadLocalData(Location location) {

        // With no view there is no view lifecycle owner to observe with, so the request is
        // skipped.
        if (getView() == null) return;

        v.a.a.a(TAG).k("doLoadLocalData() called with: location = [%s]", location);

        v.a.a.a(PodcastViewModel.TAG).k("getPodcastsOfLocalStations() called with: location = [%s], limit = [%d]", location, limit);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a rebuilt view does not keep observers from the old one.
        viewModel.repository.getPodcastsOfLocalStations(location, DisplayType.CAROUSEL, limit).observe(this.getViewLifecycleOwner(), new LocalPodcastsObserver(this));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updateTitle(title);

        // A null screenName hides the list and skips loading entirely.
        if (screenName == null) {
            hideLinearList();
        } else {
            requireView().postDelayed(new LocalStationsLoadRunnable(this), postDelay);
        }
    }

}
