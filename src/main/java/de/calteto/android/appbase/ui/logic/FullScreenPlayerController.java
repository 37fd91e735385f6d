/*
 * Drives the sliding full-screen player of MainActivity: binds the pager, panel, bottom navigation
 * and player container from the window's decor view, gives the pager a PlayerPagerAdapter and
 * listens to the panel. PanelListener fades the bottom navigation during slides and, on state
 * changes, marks player pages active or inactive, tells the current page it is expanded and, when
 * a full expansion ends in collapse, notifies MainActivity. The playerEnabled flag gates most of
 * this, and wasFullyExpanded carries state from expansion to collapse.
 */
package de.calteto.android.appbase.ui.logic;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.shared.core.ui.adapter.pager.PlayerPagerAdapter;
import app.shared.core.ui.logic.player.PendingPlayObserver;
import app.shared.core.ui.logic.player.PlayerHost;
import app.shared.core.ui.viewmodel.PendingPlayState;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.calteto.android.appbase.R2;
import de.calteto.android.appbase.ui.activities.MainActivity;
import de.calteto.android.appbase.ui.fragment.FullScreenPlayerFragment;

public class FullScreenPlayerController
{
	public final PendingPlayState viewModel;
	public final PlayerHost activity;
	@BindView(R2.id.fsp_view_pager)
	 public ViewPager mViewPager;
	@BindView(R2.id.sliding_layout)
	 public SlidingUpPanelLayout mSlidingUpPanelLayout;
	@BindView(R2.id.bottom_nav_view)
	 public BottomNavigationView mBottomNavigationView;
	@BindView(R2.id.container_players)
	 public LinearLayout mPlayerScreenContainer;
	public final Unbinder unbinder;
	public PlayerPagerAdapter pagerAdapter;
	/**
	 * Set true in the constructor; while false, slide handling, collapse requests,
	 * isPlayerExpanded and getCurrentFragment do nothing or report no player.
	 */
	public boolean playerEnabled;
	/**
	 * Set when the panel reaches EXPANDED and reset on COLLAPSED, so only a collapse that follows
	 * a full expansion notifies MainActivity.
	 */
	public boolean wasFullyExpanded;
	
	public FullScreenPlayerController(MainActivity host, PendingPlayState viewModel)
	{
		this.viewModel = viewModel;
		v.a.a.a("FullScreenPlayerController").k("FullScreenPlayerController:init");
		// Binding must come before initViewPager and initSlidingLayout, which dereference
		// mViewPager and mSlidingUpPanelLayout.
		unbinder = ButterKnife.bind(this, host.getWindow().getDecorView());
		playerEnabled = true;
		activity = host;
		initViewPager(host);
		initSlidingLayout();
		
		// Registered last, so the observer, which receives this controller, finds the pager and
		// panel already set up.
		viewModel.getPendingPlay().observe(host, new PendingPlayObserver(this));
	}
	
	private void initViewPager(MainActivity host)
	{
		v.a.a.a("FullScreenPlayerController").k("initViewPager");
		pagerAdapter = new PlayerPagerAdapter(host.getSupportFragmentManager());
		mViewPager.setAdapter(pagerAdapter);
	}
	
	private void initSlidingLayout()
	{
		mSlidingUpPanelLayout.addPanelSlideListener(new PanelListener());
		mPlayerScreenContainer.setEnabled(false);
		
		v.a.a.a("FullScreenPlayerController").k("initSlidingLayout panelState = [%s], panelHeight = [%s]",
				mSlidingUpPanelLayout.getPanelState(), mSlidingUpPanelLayout.getPanelHeight());
	}
	
	public final void onPlayerExpanded()
	{
		wasFullyExpanded = true;
		FullScreenPlayerFragment fragment = getCurrentFragment();
		if(fragment != null)
		{
			fragment.onScreenVisibleToUser2();
		}
	}
	
	public boolean isPlayerExpanded()
	{
		return playerEnabled && mSlidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED);
	}
	
	public final FullScreenPlayerFragment getCurrentFragment()
	{
		int position = mViewPager.getCurrentItem();
		PlayerPagerAdapter adapter = pagerAdapter;
		// Returns null when no adapter is set, the player is disabled or the current item lies
		// outside the first two pages, e.g. position 2.
		if(adapter != null)
		{
			// the pager holds two player pages
			if(2 > position && playerEnabled)
				return (FullScreenPlayerFragment) pagerAdapter.getFragment(mViewPager, position);
		}
		
		return null;
	}
	
	public void collapseFullScreenPlayer()
	{
		v.a.a.a("FullScreenPlayerController").k("collapseFullScreenPlayer");
		
		if(!playerEnabled)
		{
			return;
		}
		
		mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
	}
	
	public final void updateFragmentStates(int activePosition)
	{
		PlayerPagerAdapter adapter = (PlayerPagerAdapter) mViewPager.getAdapter();
		if(mViewPager == null || adapter == null)
		{
			return;
		}
		
		// Position -1 matches no page, so passing it marks both pages inactive; the active page is
		// refreshed, the others only get getScreenTitle called.
		for(int i = 0; i < 2; i++)
		{
			FullScreenPlayerFragment screen = (FullScreenPlayerFragment)
					adapter.getFragment(mViewPager, i);
			if(screen != null)
			{
				if(i == activePosition)
				{
					screen.active = true;
					screen.refreshFullScreenView2();
				}
				else
				{
					screen.active = false;
					screen.getScreenTitle();
				}
			}
		}
	}
	
	public class PanelListener implements SlidingUpPanelLayout.PanelSlideListener
	{
		
		@Override
		public void onPanelSlide(View panel, float slideOffset)
		{
			if(!playerEnabled)
			{
				return;
			}
			// Navigation fades opposite to the panel: offset 0.25 gives alpha 0.75; at offset 1 it
			// goes GONE and is made VISIBLE again once the panel moves back.
			mBottomNavigationView.setAlpha(1 - slideOffset);
			if(slideOffset >= 1)
			{
				mBottomNavigationView.setVisibility(View.GONE);
			}
			else if(mBottomNavigationView.getVisibility() != View.VISIBLE)
			{
				mBottomNavigationView.setVisibility(View.VISIBLE);
			}
		}
		
		@Override
		public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState)
		{
			v.a.a.a("FullScreenPlayerController")
					.k("onPanelStateChanged() called with: previousState = [%s], newState = [%s]", previousState, newState);
			
			// An anchored panel is pushed on to COLLAPSED and nothing else is done for this event.
			if(newState == SlidingUpPanelLayout.PanelState.ANCHORED)
			{
				collapseFullScreenPlayer();
				return;
			}
			
			// Leaving a resting non-expanded state, e.g. COLLAPSED to DRAGGING, only refreshes the
			// current page; since this branch is checked first, COLLAPSED straight to EXPANDED
			// also lands here and skips onPlayerExpanded.
			if(previousState != SlidingUpPanelLayout.PanelState.EXPANDED &&
					previousState != SlidingUpPanelLayout.PanelState.DRAGGING &&
					previousState != SlidingUpPanelLayout.PanelState.ANCHORED &&
					newState != SlidingUpPanelLayout.PanelState.COLLAPSED &&
					playerEnabled)
			{
				v.a.a.a("FullScreenPlayerController").k("notifyScreenBecomesVisible()");
				final int position = mViewPager.getCurrentItem();
				updateFragmentStates(position);
			}
			else if(newState == SlidingUpPanelLayout.PanelState.EXPANDED)
			{
				onPlayerExpanded();
			}
			else if(newState == SlidingUpPanelLayout.PanelState.COLLAPSED)
			{
				if(wasFullyExpanded)
				{
					// The cast holds because the constructor only accepts a MainActivity as host.
					MainActivity mainActivity = (MainActivity) activity;
					mainActivity.onActivePageChanged(mainActivity.activeHost);
				}
				wasFullyExpanded = false;
				updateFragmentStates(-1);
			}
		}
	}
}
