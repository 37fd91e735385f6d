/*
 * Hosts search result tabs in a ViewPager, with subclasses supplying the tab fragments through
 * getTabs. The pager adapter is built once in onCreate on the child fragment manager and lasts
 * through view recreation until onDestroy clears it. Each onViewCreated hides the toolbar and
 * attaches that adapter to the pager and tab layout. A requested tab is stored in initialTab and
 * applied at once when the pager exists, or later by setupViewPager, and every page selection
 * calls refresh().
 */
package de.calteto.android.appbase.ui.fragment.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.fragment.ViewPagerHostFragment;

import java.util.List;

import m.b.a.c.d.o.SearchTabsAdapter;
import m.b.a.c.i.ComponentHolder;
import m.b.a.c.i.FragmentComponent;
import m.b.a.c.l.f.BaseSearchFragment;

public abstract class SearchResultTabsHost extends ViewPagerHostFragment
{
    public static final String TAG3 = SearchResultTabsHost.class.getSimpleName();

    @Override
    public void inject( ComponentHolder holder )
    {
        this.navigator = ((FragmentComponent) holder).baseNavigatorProvider.get();
    }

    @Override
    public void selectTab( final int tab )
    {
        // Stored first so a call made before the view exists still takes effect when
        // setupViewPager runs.
        this.initialTab = tab;
        if( mViewPager != null )
        {
            v.a.a.a(TAG3).k("Setting ViewPager to [%d]", this.initialTab);
            mViewPager.setCurrentItem(this.initialTab);
        }
    }

    public void setupViewPager()
    {
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The limit equals the tab count, so every tab's fragment stays created while another tab
        // is shown.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        mTabLayout.setTabMode(getResources().getInteger(R.integer.search_fragments_tabs_mode));

        mViewPager.addOnPageChangeListener(pageChangeListener);

        // Tab 0 is skipped because the pager starts on it after a new adapter is set.
        if( initialTab > 0)
        {
            selectTab(initialTab);
        }
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);

        if( null == pagerAdapter )
        {
            pagerAdapter = new SearchTabsAdapter(getChildFragmentManager(), getTabs());
        }
    }

    @Override
    public void onDestroy()
    {
        // Cleared here rather than in onDestroyView, so the same adapter is reused when only the
        // view is recreated.
        pagerAdapter = null;
        if( null != mViewPager )
        {
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        super.onDestroy();
    }

    public abstract List<BaseSearchFragment> getTabs();

    @Override
    public void onViewCreated( @NonNull final View view, @Nullable final Bundle savedInstanceState )
    {
        super.onViewCreated(view, savedInstanceState);

        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);

        toolbar.inflateMenu(R.menu.menu_actionbar_search);
        setupViewPager();
    }

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
    {
        @Override
        public void onPageScrolled( final int position, final float positionOffset, final int positionOffsetPixels )
        {

        }

        @Override
        public void onPageSelected( final int position )
        {
            refresh();
        }

        @Override
        public void onPageScrollStateChanged( final int state )
        {

        }
    };
}
