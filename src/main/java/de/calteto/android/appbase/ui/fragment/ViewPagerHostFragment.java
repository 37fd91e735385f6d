/*
 * Hosts a tabbed ViewPager in a fragment that inflates its own layout and fixes the tab mode once
 * the view exists. readBundle decides the starting tab from saved state or getDefaultTab.
 * selectTab later moves the pager, but only to an index the adapter has. When the host becomes
 * visible to the user, it passes that on to the page the pager currently shows, through the
 * pagerAdapter field.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import de.calteto.android.appbase.R;

import i.m.a.s_2;

import app.shared.core.ui.screen.fragment.BaseHostFragment;
import app.shared.core.ui.screen.fragment.HostVisibilityListener;
import app.shared.core.ui.screen.fragment.SearchResultCallbacks;

import v.a.a;

/**
 * Fragment hosting a {@link ViewPager} together with its {@link TabLayout}.
 */
public class ViewPagerHostFragment extends BaseHostFragment implements HostVisibilityListener {

    public static final String TAG = ViewPagerHostFragment.class.getSimpleName();

    @BindView
    public ViewPager mViewPager;
    @BindView
    public TabLayout mTabLayout;

    public s_2 pagerAdapter;

    public int initialTab;

    //----------------------------------------------------------
    // region protected methods

    @Override
    public void readBundle(Bundle savedInstanceState) {
        super.readBundle(savedInstanceState);

        // Saved state wins over the default; with no saved state, getDefaultTab applies, and a
        // subclass can override it.
        if (savedInstanceState != null) {
            initialTab = savedInstanceState.getInt("BUNDLE_KEY_INITIAL_TAB");
        }
        else {
            initialTab = getDefaultTab();
        }
    }

    // endregion

    //----------------------------------------------------------
    // region public methods

    /**
     * Switches the pager to the given position if its adapter has a page there.
     *
     * @param position to flip to
     */
    public void selectTab(int position) {
        // Out-of-range or early calls are ignored. With three pages, positions 0 to 2 switch the
        // page, while -1 or 3 do nothing. So does any call made before the pager or its adapter
        // exists.
        if (position >= 0 && mViewPager != null && mViewPager.getAdapter() != null
                && mViewPager.getAdapter().getCount() > position) {
            a.a(TAG).k("Setting ViewPager to [%d]", position);
            mViewPager.setCurrentItem(position);
        }
    }

    // endregion

    //----------------------------------------------------------
    // region protected, inherited methods

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_viewpager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // MODE_FIXED shows every tab at once instead of letting the strip scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    // endregion

    /**
     * @return default tab which should be represented by this Fragment
     */
    public int getDefaultTab() {
        return 0;
    }

    @Override
    public void onHostVisibleToUser() {
        a.a(TAG).k("onHostVisibleToUser() called");
        if (pagerAdapter != null) {
            // Every page the adapter returns at the current index must implement
            // SearchResultCallbacks, or this cast throws; nothing happens while pagerAdapter is
            // null.
            SearchResultCallbacks searchResultFragment = (SearchResultCallbacks) pagerAdapter.j(mViewPager.getCurrentItem());
            searchResultFragment.onHostVisible();
        }
    }
}
