/*
 * Shows a set of fragments as swipeable pages under a row of tabs, with a title and a
 * screen-tracking event for each page. Subclasses register pages through addFragment, and onCreate
 * then builds the adapter, tabs and fonts if at least one page exists by then. When a page is
 * selected, mCurrentTab is updated, the other tab labels are dimmed, and the page's screen event
 * goes to the tracker if the page is a tracking list fragment. The selected index is saved to
 * preferences in onStop, and the sticky-banner listener is set in onCreate and cleared in
 * onDestroy.
 */
package de.calteto.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.adapter.TabsFragmentPagerAdapter;
import de.calteto.android.content.SessionProvider;
import de.calteto.android.fragment.BaseTrackingRecyclerViewFragment;
import de.calteto.android.interfaces.AppIndexingScreen;
import de.calteto.android.tracking.ScreenEvent;
import de.calteto.android.util.FlavorUtils;
import de.calteto.android.util.MenuUtils;
import de.calteto.player.util.FontManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class TabsActivity extends FullScreenLauncherActivity implements ViewPager.OnPageChangeListener, BaseAdActivity.StickyBannerListener {
	
	private static final String TAG = TabsActivity.class.getSimpleName();
	
	private static final String CURRENT_TAB_KEY = "current_tab";

	@Inject
    SessionProvider mSessionProvider;

	/**
	 * Index of the selected page, which trackScreen uses to pick the fragment; it stays 0 until
	 * onPageSelected first runs.
	 */
	int mCurrentTab;
    
    /**
     * Stays null until setupViewPagerAndTabs runs, so every method that uses it checks for null
     * first.
     */
    private ViewPager mViewPager;
    
    /**
     * These three lists run in parallel: addFragment appends to all of them together, so index i
     * in each one describes the same page, and their sizes always match.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mPageTitles = new ArrayList<>();
	private List<ScreenEvent.ScreenEventTypes> mScreenEvent = new ArrayList<>();
    
    TabLayout tabLayout;
    
    

	/**
	 * Clears only the bottom margin and leaves the others alone. It does nothing before the pager
	 * is set up. The cast needs the pager's layout params to be MarginLayoutParams, or a
	 * ClassCastException follows.
	 */
	protected void setmViewPagerMarginsToZero(){
		if (mViewPager != null) {
			ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams());
			params.bottomMargin = 0;
			mViewPager.setLayoutParams(params);
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because the next line reads mPrefs, which the injector fills.
        getComponent().inject(this);
		mPrefs.setFirstTimeUseForDummyVast(true);

        // Tabs are built only if pages were registered before this point; with no pages,
        // mViewPager stays null and the null checks elsewhere skip their work.
        if (mFragments.size() > 0) {
            setupViewPagerAndTabs();
        }
		this.setStickyBannerListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.tag(TAG).d("onNewIntent() called with: intent = [" + intent + "]");
    }

    protected void addFragment(Fragment fragment, String title, ScreenEvent.ScreenEventTypes screenEvent) {
        mFragments.add(fragment);
        mPageTitles.add(title);
		mScreenEvent.add(screenEvent);
    }

    private void setupViewPagerAndTabs() {
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        
        // The adapter gets the titles and the page count now, and the fragments are handed to it
        // one by one in the loop below.
        TabsFragmentPagerAdapter adapter = new TabsFragmentPagerAdapter(this, getSupportFragmentManager(), mPageTitles, mFragments.size());
		mViewPager.addOnPageChangeListener(this);
        // The limit equals the page count, so all pages stay alive; with 3 pages, up to 3 on each
        // side are kept.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        tabLayout = (TabLayout)findViewById(R.id.tabslay);
        tabLayout.setTabTextColors (getResources().getColor(R.color.tab_not_selected), Color.WHITE);
        tabLayout.setDrawingCacheBackgroundColor(getResources().getColor(R.color.radio_green));
        for (Fragment fragment : mFragments) {
            adapter.addFragment(fragment);
        }

        // Adds one tab per fragment, each with a custom TextView inflated from tab_textview,
        // before the layout is linked to the pager.
        for(int i=0; i<mFragments.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.tab_textview, null);
            tab.setCustomView(textView);
            tabLayout.addTab(tab);
        }

        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setVisibility(View.VISIBLE);
        // Must run after the tabs exist, because getTabsTextViews reads the live tab views.
        changeTabsFont();
        if (FlavorUtils.isPrime()){
        	setmViewPagerMarginsToZero();
		}
    }

    /**
     * Walks two levels down: the TabLayout's first child holds one view group per tab, and each
     * group's TextView children are gathered in tab order. changeTabsAlphaText depends on that
     * order matching the tab indices.
     */
    private List<TextView> getTabsTextViews(){
        //need to get text view from tab_textview.xml
        List<TextView> result = new ArrayList<>();
        ViewGroup mainTabParent = (ViewGroup) tabLayout.getChildAt(0);
        int count = mainTabParent.getChildCount();

        for(int i=0; i<count; i++){
            ViewGroup child = (ViewGroup) mainTabParent.getChildAt(i);
            int countTabParent = child.getChildCount();

            for(int j=0; j<countTabParent; j++){
                View innerTabChild = child.getChildAt(j);
                if(innerTabChild instanceof TextView){
                    result.add((TextView) innerTabChild);
                }
            }
        }

        return result;
    }

    private void changeTabsFont() {
		for(TextView view : getTabsTextViews()){
			view.setTypeface(FontManager.getInstance().getFont(FontManager.NORMAL));
		}
    }

	/**
	 * The selected label is fully opaque and the others are at 0.6; for example, mPos 1 with 3
	 * tabs gives 0.6, 1.0, 0.6. The count only lines up if each tab has exactly one TextView.
	 */
	private void changeTabsAlphaText(int mPos) {
		int i = 0;
		for(TextView view : getTabsTextViews()){
			view.setTextColor(Color.WHITE);
			view.setAlpha(i == mPos ? 1.0f : 0.6f);
			i++;
		}
    }
	
  
	@Override
	protected void onStop() {
		super.onStop();
		if (mViewPager!=null) {
			// Saves the current page only if the pager was set up.
			mPrefs.storeLastSelectedTab(mViewPager.getCurrentItem());
		}
		
		
	}
	
	
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// MenuUtils gets the first chance to handle the item; anything it declines goes to the
		// superclass.
		if (MenuUtils.onOptionsItemSelected(this, item, mTracker)) {
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPageScrolled(int i, float v, int i2) {

	}

	@Override
	public void onPageSelected(int position) {

		// Takes the callback's position, then replaces it with the pager's current item when the
		// pager exists.
		mCurrentTab = position;

		if (mViewPager!=null) {
			mCurrentTab = mViewPager.getCurrentItem();
		}
		changeTabsAlphaText(position);

		// A position outside the registered pages makes the list lookup throw.
		trackScreen(mScreenEvent.get(position));
	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}

	/**
	 * The fragment is chosen by mCurrentTab, but the event sent is the argument. Fragments that
	 * are not BaseTrackingRecyclerViewFragment send nothing.
	 */
	public void trackScreen(ScreenEvent.ScreenEventTypes eventTypes) {
		Fragment mFragment = mFragments.get(mCurrentTab);
		ScreenEvent.ScreenEventTypes screenEventTypes = mScreenEvent.get(mCurrentTab);
		
		if(mFragment instanceof BaseTrackingRecyclerViewFragment) {
			
			ScreenEvent mScreenEvent = new ScreenEvent();
			mScreenEvent.setEvent(eventTypes);
			mTracker.trackScreenSegment(mScreenEvent);
		}
		
		

	}

	@Override
	protected void onPause() {
		super.onPause();
		findBannerAdContainer().setVisibility(View.GONE);
	}

	@Override
    public void onBackPressed() {

        // Pops one entry off the fragment back stack if any exist; only with an empty stack does
        // back go to the superclass.
        int stackCount = getSupportFragmentManager().getBackStackEntryCount();
        if (stackCount > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

	@Override
    public void mediaBrowserConnected() {

	}

    @Override
    public void onResumeProc() {
        super.onResumeProc();
    }

    @Override
    protected void onDestroy() {

        // Disconnects page indexing on each fragment that supports it, then clears the banner
        // listener before the superclass tears down.
        for (final Fragment fragment : mFragments) {
            if (fragment instanceof AppIndexingScreen) {
                ((AppIndexingScreen) fragment).pageIndexingDisconnect();
            }
        }
		this.setStickyBannerListener(null);
        super.onDestroy();
    }

	@Override
	public void onAdFailed() {
		// When the banner ad fails, the pager's bottom margin is removed.
		setmViewPagerMarginsToZero();
	}

	@Override
	public void onAdLoad() {

	}	
}
