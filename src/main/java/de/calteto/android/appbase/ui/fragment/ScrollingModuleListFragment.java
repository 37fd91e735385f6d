/*
 * Module list hosted in a NestedScrollView. onCreateView inflates the scrolling layout and marks
 * the fragment as retained. onViewCreated then turns off nested scrolling on the bound scroll
 * view, after the base class has set up the view.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import de.calteto.android.appbase.R;

import k.f.d.q.h_2;

public abstract class ScrollingModuleListFragment extends ModuleListFragment {

    public static final String TAG = ScrollingModuleListFragment.class.getSimpleName();

    @BindView(R.id.modules_scrollview)
    public NestedScrollView mModulesScrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v.a.a.a(TAG).k("onCreateView() with: savedState = [%s]", h_2.C2(savedInstanceState));
        View root = inflater.inflate(R.layout.fragment_module_list_scrolling, container, false);
        // Retaining the instance keeps this fragment object across configuration changes; only its
        // view is rebuilt.
        setRetainInstance(true);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs after super.onViewCreated, so the base setup finishes before nested scrolling
        // is turned off.
        mModulesScrollView.setNestedScrollingEnabled(false);

    }

}
