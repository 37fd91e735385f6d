/*
 * Abstract search screen that combines a toolbar SearchView with a ViewPager of result tabs, whose
 * fragments subclasses supply through createFragments. onViewCreated builds the pager adapter
 * once, wires the tabs and applies an initial tab from the arguments. onCreateOptionsMenu expands
 * and restyles the search view, restores the shared SearchController's current term and installs
 * the query listener. Typing is debounced: text of three or more characters restarts a timer whose
 * delay comes from remote config, and clearing the field submits the empty query at once. onPause
 * removes the query listener and onDestroyView removes the page listener.
 */
package de.calteto.android.appbase.ui.fragment.search;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.fragment.AbstractHomeFragment;
import de.calteto.android.appbase.ui.fragment.BaseHostFragment;
import de.calteto.android.data.datasources.RemoteConfigManager;
import de.calteto.android.data.search.SearchController;

import hg.SearchPagerAdapter;

import hh.SearchTabsHelper;

import java.util.List;

import og.AppComponent;
import og.ComponentInjector;

import tn.AppLog;

import vg.SearchEditorActionListener;

import z.ContextCompatHelper;

public abstract class SearchHostFragment extends BaseHostFragment
{
    public static final int LOG_TAG_ID = 0;

    public SearchController searchController;
    public SearchTabsHelper searchTabsHelper;

    /**
     * Set only in onCreateOptionsMenu; while it is null, performSearch goes to the controller
     * directly.
     */
    public SearchView searchView;
    /**
     * Read from remote config in onViewCreated and passed twice to each SearchSubmitTimer.
     */
    public long searchSubmitDelay;

    @Override
    public void inject(final ComponentInjector injector)
    {
        // The cast fails with ClassCastException for any injector that is not an AppComponent.
        AppComponent component = (AppComponent) injector;
        preferences = component.preferencesProvider.get();
        searchController = component.searchControllerProvider.get();
        searchTabsHelper = component.searchTabsHelperProvider.get();
    }

    @Override
    public int getMenuResId()
    {
        return R.menu.menu_actionbar_search;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem item = menu.findItem(de.calteto.android.appbase.R.id.menu_action_search);
        // Without the search item, nothing below runs and searchView stays null.
        if (item != null)
        {
            searchView = (SearchView) item.getActionView();
            AppLog.LOGGER.tag("SearchHostFragment");
            AppLog.LOGGER.debug("openSearchPerformClick() called");
            // The view is expanded and clicked, then loses focus, so it appears open without
            // holding focus; turning off iconified-by-default keeps it expanded.
            searchView.setIconified(false);
            searchView.performClick();
            searchView.clearFocus();
            searchView.setIconifiedByDefault(false);

            // These are AppCompat's internal child views, looked up by id so that their colours
            // can be changed and their margins zeroed.
            EditText searchField = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
            ImageView searchIcon =  searchView.findViewById(androidx.appcompat.R.id.search_mag_icon);
            ViewGroup searchEditFrame =  searchView.findViewById(androidx.appcompat.R.id.search_edit_frame);
            searchField.setHintTextColor(ContextCompatHelper.getColor(requireContext(), R.color.color_grey_500));
            searchField.setTextColor(ContextCompatHelper.getColor(requireContext(), android.R.color.white));
            searchIcon.setColorFilter(ContextCompatHelper.getColor(requireContext(), android.R.color.white));

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) searchIcon.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            searchIcon.setLayoutParams(layoutParams);

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) searchEditFrame.getLayoutParams();
            marginLayoutParams.setMargins(0, 0, 0, 0);
            searchEditFrame.setLayoutParams(marginLayoutParams);

            SearchManager searchManager = (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);
            // With no SearchManager, the view gets neither searchable info nor the editor action
            // listener.
            if (searchManager != null)
            {
                searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));
                EditText search = searchView.findViewById(R.id.search_src_text);
                SearchEditorActionListener actionListener = new SearchEditorActionListener(this);
                search.setOnEditorActionListener(actionListener);
            }

            searchView.setOnQueryTextListener(queryTextListener);
            searchTabsHelper.reloadSearchHistory();
            searchTabsHelper.reloadSongSearchHistory();
            // Restores the controller's last term into the field without submitting it; a null or
            // empty term leaves the field blank.
            String searchTerm = searchController.getSearchTermUpdates().getValue();
            if (!TextUtils.isEmpty(searchTerm))
            {
                searchView.setQuery(searchTerm, false);
            }
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is kept across view recreation, so createFragments is not called again while
        // the field holds an adapter.
        if (pagerAdapter == null)
        {
            pagerAdapter = new SearchPagerAdapter(getChildFragmentManager(), createFragments());
        }

        setupViewPager();

        searchSubmitDelay = RemoteConfigManager.INSTANCE.getSearchSubmitDelay();

        Bundle arguments = getArguments();
        // Applied after setupViewPager so the pager already has its adapter when the tab is moved.
        if (arguments != null && arguments.containsKey("BUNDLE_KEY_INITIAL_TAB"))
        {
            setCurrentTab(arguments.getInt("BUNDLE_KEY_INITIAL_TAB"));
        }
    }

    @Override
    public void setCurrentTab(int tabIndex)
    {
        // The tab is stored even without a view; setupViewPager reapplies it later. For example,
        // setCurrentTab(2) before the view exists sets currentTab to 2, and the next
        // setupViewPager then moves the pager to index 2.
        currentTab = tabIndex;
        if (getView() != null)
        {
            AppLog.LOGGER.tag("SearchHostFragment");
            AppLog.LOGGER.info("Setting ViewPager to [%d]", currentTab);
            binding.viewPager.setCurrentItem(currentTab);
        }
    }
    @Override
    public void onDestroyView()
    {
        // Removes the listener that setupViewPager adds, so repeated view creation does not stack
        // listeners; binding must still be set here.
        ViewPager viewPager = binding.viewPager;
        viewPager.removeOnPageChangeListener(pageChangeListener);
        clearSubtitle();
        super.onDestroyView();
    }

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
    {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { /* empty */}

        @Override
        public void onPageSelected(int position)
        {
            // Every tab switch clears the subtitle.
            clearSubtitle();
        }

        @Override
        public void onPageScrollStateChanged(int state) { /* empty */}
    };

    /**
     * Holds the latest submitted or typed text; it starts empty.
     */
    public String currentQuery = "";

    public final SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener()
    {
        @Override
        public boolean onQueryTextSubmit(String query)
        {
            AppLog.LOGGER.tag("SearchHostFragment");
            AppLog.LOGGER.debug("onQueryTextSubmit() called with: query = [%s]", query);
            // Returning true marks the submit as handled, so SearchView skips its own default
            // submit handling.
            currentQuery = query;
            searchController.search(getContext(), query, false);

            return true;
        }

        // Kept on the listener so each new qualifying keystroke cancels the pending timer. For
        // example, typing "abc" and then "abcd" within the delay leaves only the timer started for
        // "abcd".
        CountDownTimer countDownTimer;

        @Override
        public boolean onQueryTextChange(String newText)
        {
            AppLog.LOGGER.tag("SearchHostFragment");
            AppLog.LOGGER.debug("onQueryTextChange() called with: newText = [%s]", newText);

            currentQuery = newText;
            // Clearing the field submits the empty query at once; one or two characters start no
            // timer.
            if (currentQuery.isEmpty())
            {
                onQueryTextSubmit(currentQuery);
            }
            else if (currentQuery.length() >= 3)
            {
                if (countDownTimer != null)
                {
                    countDownTimer.cancel();
                }

                countDownTimer = new SearchSubmitTimer(this, searchSubmitDelay, searchSubmitDelay);
                countDownTimer.start();
            }

            // Returning false lets SearchView keep its default handling of text changes.
            return false;
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        AppLog.LOGGER.tag("SearchHostFragment");
        AppLog.LOGGER.info("onHiddenChanged() called with: hidden = [" + hidden + "]");
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (searchView != null)
        {
            // Only onCreateOptionsMenu installs the listener again.
            searchView.setOnQueryTextListener(null);
        }
    }

    @Override
    public void onPrimaryNavigationFragmentChanged(boolean isPrimaryNavigationFragment)
    {
        super.onPrimaryNavigationFragmentChanged(isPrimaryNavigationFragment);
        AppLog.LOGGER.tag("SearchHostFragment");
        AppLog.LOGGER.info("onPrimaryNavigationFragmentChanged() called with: isPrimaryNavigationFragment = [" + isPrimaryNavigationFragment + "]");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        AppLog.LOGGER.tag("SearchHostFragment");
        AppLog.LOGGER.info("onResume() called");
    }

    /**
     * With a search view, the term is put into the field with submit set to true, so the view's
     * submit path handles it; otherwise the controller searches directly with its flag set to
     * true. A null term is passed through unchanged.
     */
    public void performSearch(@Nullable final String searchTerm)
    {
        AppLog.LOGGER.tag("SearchHostFragment");
        AppLog.LOGGER.info("performSearch() called with: searchTerm = [%s]", searchTerm);
        if (searchView != null)
        {
            AppLog.LOGGER.tag("SearchHostFragment");
            AppLog.LOGGER.debug("openSearchAndKeyboard() called");
            searchView.setIconified(false);
            searchView.requestFocusFromTouch();
            searchView.clearFocus();
            searchView.setQuery(searchTerm, true);
        }
        else
        {
            searchController.search(getContext(), searchTerm, true);
        }
    }

    public void setupViewPager()
    {
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // An offscreen limit equal to the tab count keeps every tab fragment alive while
        // switching.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        // The tab mode comes from an integer resource, so it can differ between configurations.
        binding.tabLayout.setTabMode(getResources().getInteger(R.integer.search_fragments_tabs_mode));
        binding.viewPager.addOnPageChangeListener(pageChangeListener);

        setToolbarTitle(getString(R.string.word_search_noun));

        // Index 0 is the pager's default, so only a positive tab has to be reapplied.
        if (currentTab > 0)
        {
            setCurrentTab(currentTab);
        }
    }

    public abstract List<AbstractHomeFragment> createFragments();
}
