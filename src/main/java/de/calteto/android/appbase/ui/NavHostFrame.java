/*
 * Gives the navigation host a bare CoordinatorLayout built in code instead of an inflated layout.
 */
package de.calteto.android.appbase.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.fragment.NavHostFragment;

public class NavHostFrame extends NavHostFragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // a plain container carrying the fragment's id instead of an inflated layout
        CoordinatorLayout frame = new CoordinatorLayout(inflater.getContext());
        // The frame carries this fragment's own id, so child fragment transactions that target
        // that id use this view as their container.
        frame.setId(getId());
        return frame;
    }
}
