/*
 * Shows stations near a location as a short list. After the view is created, a
 * LocalStationsLoadTask is posted that runs after moduleDelay. fetchLocation either starts a
 * location request and hands its success, failure and cancellation to listeners built around this
 * fragment, or loads straight away with no location. loadLocalStations keeps the repository's
 * LiveData in listLiveData and observes it for the view's lifecycle, using the current displayType
 * and limit.
 */
package de.calteto.android.appbase.ui.fragment;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import de.calteto.android.domain.consts.DisplayType;

import k.f.b.d.j.j.j_2;
import k.f.b.d.k.b;
import k.f.b.d.p.g_2;

import app.common.core.base.di.ComponentHolder;
import app.common.core.base.di.FragmentComponent;
import app.common.core.base.ui.fragment.LocalStationsLoadTask;
import app.common.core.base.ui.fragment.LocalStationsObserver;
import app.common.core.base.ui.fragment.LocationCanceledListener;
import app.common.core.base.ui.fragment.LocationFailureListener;
import app.common.core.base.ui.fragment.LocationSuccessListener;
import app.common.core.base.ui.fragment.PlayableShortListFragment2;
import app.common.core.base.viewmodel.PlayableViewModel;

public class StationLocalShortListFragment extends PlayableShortListFragment2 {

    public static final String TAG = StationLocalShortListFragment.class.getSimpleName();

    @Override
    public void inject(ComponentHolder holder) {
        FragmentComponent component = (FragmentComponent) holder;
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posting on the view keeps loading out of view creation; the task runs moduleDelay
        // milliseconds later.
        requireView().postDelayed(new LocalStationsLoadTask(this), moduleDelay);
    }

    /**
     * A null targetLocation is passed through to the repository unchanged, which is how
     * fetchLocation(false) loads without a location.
     */
    public final void loadLocalStations(Location targetLocation) {
        View view = getView();
        // getViewLifecycleOwner throws while there is no view, so a call that arrives after the
        // view is gone simply returns.
        if (null == view) return;

        // Copied once so the log line and the fetch use the same value.
        DisplayType overrideTo = displayType;
        v.a.a.a(PlayableViewModel.TAG)
                .k("getLocalStationsList() called with: location = [%s], limit = [%d], overrideTo = [%s]", targetLocation,
                        limit, overrideTo);
        (listLiveData = viewModel.repository.fetchLocalStations(targetLocation, overrideTo, limit))
                .observe(getViewLifecycleOwner(), new LocalStationsObserver(this));
    }

    public final void fetchLocation(boolean fromLastKnown) {
        // true starts a location request; false skips it and loads with a null location.
        if (fromLastKnown) {
            Context context = requireContext();
            k.f.b.d.f.i.a.g_2<j_2> api = b.a;
            g_2 t = new k.f.b.d.k.a(context).d();

            // Success, failure and cancellation each get their own listener built around this
            // fragment and are registered against the hosting activity.
            t.h(requireActivity(), new LocationSuccessListener(this));
            t.a(requireActivity(), new LocationFailureListener(this));
            t.e(requireActivity(), new LocationCanceledListener(this));
        } else {
            loadLocalStations(null);
        }
    }

}
