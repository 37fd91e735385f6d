/*
 * Hosts child fragments in a swipeable pager under a tab strip and a collapsing toolbar.
 * Subclasses register pages with addFragment. The pager and tabs are built once, when renderTabs
 * finds at least one page and a nonzero text color; colorExtracted supplies that color after a
 * header palette is read. Touches on the pager feed a gesture detector whose fling marks the next
 * tab change as a swipe, so onTabSelected can log it as a swipe or as a button press. Page changes
 * record the current page and dim every tab label except the selected one.
 */
package de.calteto.android.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import de.calteto.android.R;
import de.calteto.android.activity.BaseActivity;
import de.calteto.android.activity.MainActivity;
import de.calteto.android.adapter.TabsFragmentPagerAdapter;
import de.calteto.android.interfaces.AppIndexingScreen;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.tracking.SwipeEvent;
import de.calteto.android.util.MenuUtils;
import de.calteto.player.util.FontManager;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * base fragment for a {@link TabLayout} and a {@link Toolbar}
 */
public class TabsFragment extends MediaConsumerFragment implements ViewPager.OnPageChangeListener, StationDetailsHeaderBaseFragment.PalleteColorExractedInterface, TabLayout.OnTabSelectedListener, Toolbar.OnMenuItemClickListener {

    private static final String TAG = "TabsFragment";

    public static final String FRAGMENT_TAG = TAG;

    private static final String CURRENT_TAB_KEY = "current_tab";

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabslay)
    TabLayout tabLayout;

    /**
     * Set once the pager and tabs are built, so later renderTabs calls do nothing.
     */
    private boolean isTabsRendered = false;
    /**
     * Color for the tab labels applied by changeTabsAlphaText; it stays white and is separate from
     * the extracted mTextColor.
     */
    private int mTabsTextColor = Color.WHITE;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing;

    /**
     * Index of the page now shown, updated in onPageSelected.
     */
    int mCurrentTab;

    @BindView(R.id.toolbarTitle)
    TextView mTvTitle;
    /**
     * Set by a fling on the pager and cleared after each onTabSelected, so it only classifies the
     * very next tab change.
     */
    private boolean mIsSwipe = false;

    /**
     * Filled together by addFragment, so index i in each list describes the same page.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mPageTitles = new ArrayList<>();
    private List<SwipeEvent> mSwipeEvents = new ArrayList<>();

    /**
     * Null until the tabs are set up, which is why onTouch checks it before forwarding events.
     */
    private GestureDetectorCompat mDetector;

    /**
     * Both stay 0 until colorExtracted runs; a zero mTextColor is treated as "not known yet" and
     * blocks renderTabs.
     */
    private int mBackgroundColor, mTextColor;

    @OnTouch(R.id.viewPager)
    boolean onTouch(View v, MotionEvent m) {
        // Touches that arrive before the tabs are rendered are ignored because no detector exists
        // yet.
        if (mDetector != null)
            mDetector.onTouchEvent(m);
        // Returning false leaves the event unconsumed, so the pager still scrolls normally.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs, container, false);
        // The bound fields must be set here, before any setup method touches mViewPager, tabLayout
        // or collapsing.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Every menu item is handled by the shared menu helper, which also receives the tracker.
        return MenuUtils.onOptionsItemSelected(getActivity(), item, mTracker);
    }

    /**
     * Makes the fragment's toolbar the activity's action bar with an up arrow. This needs the view
     * to exist already and the host to be an AppCompatActivity, or the cast throws.
     */
    protected void initToolBar(int backgroundColor, int textColor) {
        Toolbar toolBar = (Toolbar) getView().findViewById(R.id.toolbarF);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setDrawingCacheBackgroundColor(Color.WHITE);
        toolBar.setOnMenuItemClickListener(this);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // With CLEAR_TOP, activities above an existing MainActivity are removed instead of
                // a new MainActivity being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // Tints the toolbar's icons and text white.
        BaseActivity.colorizeToolbar(getActivity(), toolBar, getResources().getColor(R.color.white));


    }

    /**
     * Appends to the three lists together to keep their indexes aligned. Pages must be added
     * before renderTabs builds the pager, which uses the lists as they stand at that moment.
     */
    protected void addFragment(Fragment fragment, String title, SwipeEvent swipeEvent) {
        mFragments.add(fragment);
        mPageTitles.add(title);
        mSwipeEvents.add(swipeEvent);
    }

    /*
        sets up the pager and tabs once, after fragments were added and the colors are known.
     */
    public void renderTabs() {

        // If this runs before any addFragment, or with textColor 0, nothing happens and the flag
        // stays false, so a later call can still render.
        if (!isTabsRendered && mFragments.size() > 0 && mTextColor != 0) {
            setupViewPagerAndTabs();

            isTabsRendered = true;
        }
    }

    private void setupViewPagerAndTabs() {
        Timber.tag(TAG).d("setupViewPagerAndTabs() called");

        // The adapter receives the titles list and the page count taken at this moment.
        TabsFragmentPagerAdapter tabsFragmentPagerAdapter = new TabsFragmentPagerAdapter(getActivity(), getChildFragmentManager(), mPageTitles, mFragments.size());

        for (Fragment fragment : mFragments) {
            tabsFragmentPagerAdapter.addFragment(fragment);
        }

        mViewPager.addOnPageChangeListener(this);
        mViewPager.setAdapter(tabsFragmentPagerAdapter);

        tabLayout.setTabTextColors(getResources().getColor(R.color.tab_not_selected), android.R.attr.textColor);
        tabLayout.setBackgroundColor(mBackgroundColor);
        tabLayout.setDrawingCacheBackgroundColor(mTextColor);
        // Creates one tab per page, each with its own label view colored with the extracted text
        // color.
        for (int i = 0; i < mFragments.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            TextView textView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.tab_textview, null);
            textView.setTextColor(mTextColor);

            tab.setCustomView(textView);

            tabLayout.addTab(tab);
        }
        // An offscreen limit equal to the page count keeps every page created while the user
        // swipes between them.
        mViewPager.setOffscreenPageLimit(mFragments.size());

        // Links the tab selection and the pager selection in both directions, and takes the tab
        // labels from the adapter.
        tabLayout.setupWithViewPager(mViewPager);

        tabLayout.setVisibility(View.VISIBLE);

        // Font and alpha go last because getTabsTextViews walks the tab views that exist at this
        // point; position 0 starts as the selected tab.
        changeTabsFont();
        changeTabsAlphaText(0);
        // The toolbar scrim fades in over 200 ms when the layout collapses.
        collapsing.setScrimAnimationDuration(200);

        mDetector = new GestureDetectorCompat(getActivity(), new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {

                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling marks the next tab selection as a swipe; returning false does not
                // consume the gesture.
                mIsSwipe = true;
                return false;
            }
        });

        tabLayout.setSelectedTabIndicatorColor(mTextColor);

        // Registered after the tabs are built, so building them is never tracked as a user
        // selection.
        tabLayout.addOnTabSelectedListener(this);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Timber.tag(TAG).d("onTabSelected() called with: tab = [" + tab + "]");

        // Positions 0 to 2 map to tracking events, each a swipe or a button depending on mIsSwipe.
        // Any other position tracks nothing, but the flag is still cleared.
        switch (tab.getPosition()) {
            case 0:
                if (mIsSwipe) {
                    trackSwipe(SwipeEvent.SIMILAR);
                } else {
                    trackButton(ButtonEvent.SIMILAR_SEE_ALL);
                }
                break;

            case 1:
                if (mIsSwipe) {
                    trackSwipe(SwipeEvent.PLAYLIST);
                } else {
                    trackButton(ButtonEvent.PLAYLIST_SEE_ALL);
                }
                break;

            case 2:
                if (mIsSwipe) {
                    trackSwipe(SwipeEvent.FAMILIY);
                } else {
                    trackButton(ButtonEvent.FAMILY_STATIONS_SEE_ALL);
                }
                break;
        }
        // Reset so that a later tap on a tab is not counted as a swipe.
        mIsSwipe = false;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private List<TextView> getTabsTextViews() {
        List<TextView> tabsTextViews = new ArrayList<>();

        // The tab layout's first child is the strip that holds one view per tab. Only TextViews
        // that are direct children of each tab view are collected, in tab order; with no tabs the
        // list is empty.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabChild = vgTab.getChildAt(i);
                if (tabChild instanceof TextView) {
                    tabsTextViews.add((TextView) tabChild);
                }
            }
        }
        return tabsTextViews;
    }

    private void changeTabsFont() {

        for (TextView textView : getTabsTextViews()) {
            // Every tab label gets the same normal font from the shared font manager.
            Typeface typeface = FontManager.getInstance().getFont(FontManager.NORMAL);
            textView.setTypeface(typeface);
        }
    }

    /**
     * sets the tab text color, a "selected" alpha (1) to the text in the selected
     * position, and "unselected" (.6) to all others.
     *
     * @param selectedItemPosition
     */
    private void changeTabsAlphaText(int selectedItemPosition) {

        // position counts labels in order, so it matches the page index only while each tab holds
        // exactly one TextView. Example: with three tabs and selectedItemPosition 1, the alphas
        // are 0.6, 1.0 and 0.6.
        int position = 0;
        for (TextView textView : getTabsTextViews()) {
            textView.setTextColor(mTabsTextColor);
            textView.setAlpha(position == selectedItemPosition ? 1.0f : 0.6f);
            position++;
        }
    }

    @Override
    public void onPageSelected(int position) {
        Timber.tag(TAG).d("onPageSelected() called with: position = [" + position + "]");

        // The callback position is used first, then replaced by the pager's current item whenever
        // the pager is bound.
        mCurrentTab = position;
        if (mViewPager != null) {
            mCurrentTab = mViewPager.getCurrentItem();
        }
        // The labels are dimmed by the callback position, not by mCurrentTab.
        changeTabsAlphaText(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // When the view goes away, each page that supports app indexing is told to disconnect.
        for (Fragment fragment : mFragments) {
            if (fragment instanceof AppIndexingScreen)
                ((AppIndexingScreen) fragment).pageIndexingDisconnect();
        }
    }


    @Override
    public void colorExtracted(int backgroundColor, int textColor) {
        Timber.tag(TAG).d("colorExtracted() called with: backgroundColor = [" + backgroundColor + "], textColor = [" + textColor + "]");
        // Both colors are stored before renderTabs, since its check reads mTextColor.
        mBackgroundColor = backgroundColor;
        mTextColor = textColor;

        renderTabs();

        // The toolbar is set up again on every call, not only on the first render.
        initToolBar(backgroundColor, textColor);

        // The collapsed scrim takes the extracted background color, and the collapsing title is
        // cleared.
        collapsing.setContentScrimColor(backgroundColor);
        collapsing.setTitle("");
    }
}
