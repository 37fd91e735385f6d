/*
 * Hosts the main screen: a two-page ViewPager with tabs, where page 0 holds a MyStuffFragment and
 * page 1 a DiscoverFragment, both reached through weak references so callbacks can skip fragments
 * that are gone. onCreate builds the pager and tabs. onPageSelected tracks the fragment now shown
 * and dims the other tab labels. onStop saves the current page in prefs for getInitialSelectedTab
 * to read back. While the first-time-use flag is set, resume opens page 1 and the flag is then
 * cleared; later resumes return to the page last selected in this instance.
 */
package de.calteto.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.adapter.TabsFragmentPagerAdapter;
import de.calteto.android.content.SessionProvider;
import de.calteto.android.fragment.BaseTrackingRecyclerViewFragment;
import de.calteto.android.fragment.DiscoverFragment;
import de.calteto.android.fragment.EditProfileFragment;
import de.calteto.android.fragment.MyStuffFragment;
import de.calteto.android.util.DeviceUtils;
import de.calteto.android.util.DialogUtils;
import de.calteto.player.util.FontManager;
import de.calteto.android.util.LeakCanaryManager;
import de.calteto.android.util.MenuUtils;
import de.calteto.android.util.WeakRefUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainActivity extends FullScreenLauncherActivity implements ViewPager.OnPageChangeListener {

    private static final String TAG = MainActivity.class.getSimpleName();
    private static final String CURRENT_TAB_KEY = "current_tab";

    private ViewPager mViewPager;
    /**
     * Static, so it is shared by every MainActivity instance: once the dialog has been shown,
     * activities created later in the same process skip it.
     */
    private static boolean mShownRTADialog = false;
    @Inject
    SessionProvider mSessionProvider;
    private Handler mHandler = new Handler();
    TabLayout tabLayout;

    /**
     * Weak references let the activity call into the pager fragments without keeping them alive;
     * every use checks validity first.
     */
    private WeakReference<MyStuffFragment> myStuffFragmentWeak;
    private WeakReference<DiscoverFragment> discoveryFragmentWeak;

    /**
     * Index of the page last selected, updated in onPageSelected and used by onResume; starts at
     * 0.
     */
    int mCurrentTab;

    @Override
    public void addEmptySection() {
        // Forwards to both pages; a page whose fragment has been collected is skipped.
        if (WeakRefUtil.isWeakRefIsValid(myStuffFragmentWeak)) {
            myStuffFragmentWeak.get().addEmptyItem();
        }
        if (WeakRefUtil.isWeakRefIsValid(discoveryFragmentWeak)) {
            discoveryFragmentWeak.get().addEmptyItem();
        }
    }

    private void initMainScreenToolbar() {
        getSupportActionBar().setShowHideAnimationEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.logo_radio);
        getSupportActionBar().setTitle("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPrefs.setFirstTimeUseForDummyVast(true);
        setupViewPagerAndTabs();
        updateLandscapeLayout();

        // displayFSPFragment runs on tablets in either orientation here.
        if (DeviceUtils.isTablet(getApplicationContext())) {
            displayFSPFragment();
        }

        createTabs();
        rateThisAppProcedure();
        initMainScreenToolbar();
    }

    @Override
    public void mediaBrowserConnected() {

    }

    private void rateThisAppProcedure() {
        // Runs only when prefs enable it and no earlier run in this process has shown the dialog;
        // the flag is set when the runnable fires, not when it is posted.
        if (mPrefs.getRTA() && !mShownRTADialog) {

            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mShownRTADialog = true;
                    DialogUtils.showRateThisAppDialog(MainActivity.this, mSessionProvider, mPrefs.getRTAText());
                }
            }, mPrefs.getRtaDelay());
        }
    }

    /**
     * Refresh the profile image on the left navigation view
     */
    public void refreshImageProfilePhoto() {
        // Re-reads name and image from prefs on each call, so call it after those prefs change.
        mNavigationViewWrapper.fillViews(mPrefs.getName(), mPrefs.getUserImage());
    }

    /**
     * Setup the view pager that is located in the main screen. We have 2 fragments, these are
     * associated to the tabs.
     */
    private void setupViewPagerAndTabs() {


        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        TabsFragmentPagerAdapter myFragmentPageAdapter = new TabsFragmentPagerAdapter(this, getSupportFragmentManager());
        mViewPager.addOnPageChangeListener(this);
        // A limit of 2 covers both pages, so neither fragment is torn down when the other is
        // shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(myFragmentPageAdapter);

        // The order of adding fixes the positions: MyStuff is page 0 and Discover is page 1, which
        // onPageSelected, onResume and getInitialSelectedTab rely on.
        MyStuffFragment myStuffFragment = MyStuffFragment.newInstance();
        myFragmentPageAdapter.addFragment(myStuffFragment);

        DiscoverFragment discoveryFragment = DiscoverFragment.newInstance();
        myFragmentPageAdapter.addFragment(discoveryFragment);

        myStuffFragmentWeak = new WeakReference<>(myStuffFragment);
        discoveryFragmentWeak = new WeakReference<>(discoveryFragment);

        tabLayout = (TabLayout) findViewById(R.id.tabslay);
        tabLayout.setTabTextColors(getResources().getColor(R.color.tab_not_selected), Color.WHITE);
        tabLayout.setDrawingCacheBackgroundColor(getResources().getColor(R.color.radio_green));

        TabLayout.Tab tab1 = tabLayout.newTab();
        TextView textview = (TextView) getLayoutInflater().inflate(R.layout.tab_textview, null);
        tab1.setCustomView(textview);
        tabLayout.addTab(tab1);

        TabLayout.Tab tab2 = tabLayout.newTab();
        TextView textview2 = (TextView) getLayoutInflater().inflate(R.layout.tab_textview, null);
        tab2.setCustomView(textview2);
        tabLayout.addTab(tab2);

        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setVisibility(View.VISIBLE);

        // Runs after the tabs exist, since getTabsTextViews walks the tab views already in the
        // layout.
        changeTabsFont();
    }

    /**
     * Walks the TabLayout's first child, taken as the strip of tab views, and each tab view's
     * direct children, collecting TextViews. List order therefore follows tab order, which lets
     * changeTabsAlphaText match an index to a tab position.
     */
    private List<TextView> getTabsTextViews() {
        List<TextView> textViews = new ArrayList<>();
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    textViews.add((TextView) tabViewChild);
                }
            }
        }
        return textViews;
    }

    private void changeTabsFont() {
        for (TextView view : getTabsTextViews()) {
            view.setTypeface(FontManager.getInstance().getFont(FontManager.NORMAL));
        }
    }

    /**
     * Makes every label white and gives full opacity only at index selected; with two tabs and
     * selected 1, the first label gets alpha 0.6 and the second 1.0.
     */
    private void changeTabsAlphaText(int selected) {
        int j = 0;
        for (TextView tv : getTabsTextViews()) {
            tv.setTextColor(Color.WHITE);
            tv.setAlpha(j == selected ? 1.0f : 0.6f);
            j++;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saved here so getInitialSelectedTab can return to this page once the first-time flag is
        // no longer set.
        mPrefs.storeLastSelectedTab(mViewPager.getCurrentItem());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // During first-time use the pager opens Discover (page 1); otherwise it returns to
        // mCurrentTab and tracks the fragment now showing.
        if (mPrefs.isFirstTimeUse()) {
            mViewPager.setCurrentItem(1, true);
        } else {
            // The tracking call casts the current page's fragment to
            // BaseTrackingRecyclerViewFragment, so every page added to the adapter must extend it.
            mViewPager.setCurrentItem(mCurrentTab, true);
            //Track MyStuffFragment and/or DiscoverFragment;
            ((BaseTrackingRecyclerViewFragment) ((TabsFragmentPagerAdapter) mViewPager.getAdapter()).getFragment(mViewPager.getCurrentItem())).trackMainScreenFragments(mTracker);
        }

        Bundle bundle = new Bundle();
        // getInitialSelectedTab clears the first-time flag, so after the first resume the else
        // branch above is taken.
        bundle.putInt(CURRENT_TAB_KEY, getInitialSelectedTab());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return MenuUtils.onOptionsItemSelected(this, item, mTracker) || super.onOptionsItemSelected(item);
    }

    private void createTabs() {

    }

    /**
     * Returns 1 and clears the flag, so that result can occur only once. Otherwise it returns the
     * page stored in onStop, defaulting to 0.
     */
    private int getInitialSelectedTab() {
        int initialSelectedTab;
        if (mPrefs.isFirstTimeUse()) {
            mPrefs.setFirstTimeUse(false);
            initialSelectedTab = 1;
        } else {
            initialSelectedTab = mPrefs.getLastSelectedTab(0);
        }

        return initialSelectedTab;
    }

    /**
     * Method to check if the top element of the backstack is the
     * {@link EditProfileFragment} and pop it if so
     */
    public static void backStackCheck(FragmentManager fragmentManager) {

        // Pops only when the top entry's name equals EditProfileFragment's canonical name, so that
        // fragment's transaction must be added to the back stack under that name. An empty back
        // stack is left alone.
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        if (backStackEntryCount > 0 && EditProfileFragment.class.getCanonicalName()
                .equals(fragmentManager.getBackStackEntryAt(backStackEntryCount - 1).getName())) {
            fragmentManager.popBackStack();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        switch (position) {
            case 0: // Tab mystuff
                // The cases match the order in which the fragments were added; a collected
                // fragment is simply not tracked.
                if (WeakRefUtil.isWeakRefIsValid(myStuffFragmentWeak)) {
                    myStuffFragmentWeak.get().trackMainScreenFragments(mTracker);
                }

                break;
            case 1: // Tab discovery
                if (WeakRefUtil.isWeakRefIsValid(discoveryFragmentWeak)) {
                    discoveryFragmentWeak.get().trackMainScreenFragments(mTracker);
                }
                break;
            default:
                break;
        }

        // Read from the pager rather than from position, and kept so onResume can return to this
        // page.
        mCurrentTab = mViewPager.getCurrentItem();
        changeTabsAlphaText(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The banner ad container is hidden whenever the activity pauses.
        findBannerAdContainer().setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Pops one fragment entry per press; the default handling runs only when the back stack is
        // empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResumeProc() {
        super.onResumeProc();
        // After the inherited resume work, both pages refetch their content if their fragments are
        // still alive.
        if (WeakRefUtil.isWeakRefIsValid(myStuffFragmentWeak)) {
            myStuffFragmentWeak.get().fetch();
        }

        if (WeakRefUtil.isWeakRefIsValid(discoveryFragmentWeak)) {
            discoveryFragmentWeak.get().fetch();
        }
    }

    public void resetIsFromAlarm() {
        // Clears the isFromAlarm flag inherited from the parent activity.
        isFromAlarm = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands this activity to the leak watcher only after super.onDestroy has run.
        LeakCanaryManager.getInstance().leakWatch(this);
    }
}
