/*
 * Fills the four @BindView fields of FullScreenPlayerController, namely pager, bottom navigation,
 * sliding panel and player container, from a source view, and on unbind drops the target reference
 * and nulls those fields.
 */
package de.calteto.android.appbase.ui.logic;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.calteto.android.appbase.R;

import j.b.c;

public class FullScreenPlayerController_ViewBinding implements Unbinder
{
	/**
	 * The controller binds with the window's decor view as source, so these ids are resolved
	 * across the whole activity layout.
	 */
	public FullScreenPlayerController_ViewBinding(FullScreenPlayerController target, View source)
	{
		this.target = target;
		target.mViewPager = c.a(c.b(source, R.id.fsp_view_pager, "field 'mViewPager'"), R.id.fsp_view_pager, "field 'mViewPager'", ViewPager.class);
		target.mBottomNavigationView = c.a(c.b(source, R.id.bottom_nav_view, "field " + "'mBottomNavigationView'"), R.id.bottom_nav_view, "field 'mBottomNavigationView'", BottomNavigationView.class);
		target.mSlidingUpPanelLayout = c.a(c.b(source, R.id.sliding_layout, "field 'mSlidingUpPanelLayout'"), R.id.sliding_layout, "field 'mSlidingUpPanelLayout'", SlidingUpPanelLayout.class);
		target.mPlayerScreenContainer = c.a(c.b(source, R.id.container_players, "field 'mPlayerScreenContainer'"), R.id.container_players, "field 'mPlayerScreenContainer'", LinearLayout.class);
	}
	
	public FullScreenPlayerController target;
	
	
	@Override
	public void unbind()
	{
		FullScreenPlayerController target = this.target;
		// Clearing target first makes a second call throw instead of nulling the fields twice;
		// unlike the fragment binding, there is no superclass binding to release.
		if(target == null)
			throw new IllegalStateException("Bindings already cleared.");
		
		this.target = null;
		target.mViewPager = null;
		target.mBottomNavigationView = null;
		target.mSlidingUpPanelLayout = null;
		target.mPlayerScreenContainer = null;
	}
}
