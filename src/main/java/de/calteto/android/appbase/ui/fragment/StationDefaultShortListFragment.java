/*
 * Short list of stations that can open the full station list. onViewCreated either schedules a
 * delayed show when a playable is already known, or loads content when there are no items yet.
 * Both "show all" views call openFullList through the binding class, and onDestroyView detaches
 * the list observer.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import de.calteto.android.appbase.R;

import i.b.a.l_2;

import k.f.d.q.h_2;

import radio.core.app.base.di.ComponentHolder;
import radio.core.app.base.di.FragmentComponent;
import radio.core.app.base.ui.fragment.DelayedShowRunnable;
import radio.core.app.base.ui.fragment.PlayableShortListFragment2;
import radio.core.app.tracking.Analytics;

import timber.log.Timber;

public class StationDefaultShortListFragment extends PlayableShortListFragment2
{

    public static final String TAG = StationDefaultShortListFragment.class.getSimpleName();

    @Override
    public void inject(@NonNull ComponentHolder componentHolder) {
        FragmentComponent injector = (FragmentComponent) componentHolder;
        // Injection is handed to the component instead of pulling fields by hand.
        injector.inject(this);
    }

    /**
     * Needs a view to navigate from, so it does nothing without one; it logs a "full_list" event
     * and then navigates to the full list, with arguments built from playable and dataSource.
     */
    public final void openFullList() {
        if (getView() == null) {
            return;
        }

        Analytics.trackEvent(
                getContext(),
                "full_list",
                getClass().getSimpleName());

        Bundle args = h_2.I0(playable, dataSource);
        l_2.i_2.Y0(getView()).f(R.id.radioPlayableListFragment, args,
                h_2.H0());
    }

    @UiThread
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Timber.tag(TAG).k("onViewCreated() with: view = [%s], savedInstanceState = [%s]", view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);

        // A known playable means content is present, so only a DelayedShowRunnable is posted after
        // delayMillis; otherwise content is loaded only when items is still null, so existing
        // items are not fetched again.
        if (playable != null) {
            requireView().postDelayed(new DelayedShowRunnable(this), delayMillis);
        } else {
            // Start loading content
            if (items == null) {
                loadContent();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Removing the observer keeps the LiveData from updating a fragment whose view is gone;
        // both must be set before removal.
        if (liveData != null && observer != null) {
            liveData.removeObserver(observer);
        }
        super.onDestroyView();
    }
}
