/*
 * Extends the toolbar binding to also bind the ViewPager and TabLayout, so one constructor call
 * fills all four view fields of a ViewPagerHostFragment.
 */
package de.calteto.android.appbase.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.calteto.android.appbase.R;

import j.b.c;

/**
 * Specialized ViewBinding for {@link ViewPagerHostFragment}.
 */
public class ViewPagerHostFragment_ViewBinding extends ToolbarFragment_ViewBinding {

    public ViewPagerHostFragment target;

    public ViewPagerHostFragment_ViewBinding(ViewPagerHostFragment target, View source) {
        // The parent binds the toolbar fields first and keeps its own target reference, separate
        // from the one stored here.
        super(target, source);
        this.target = target;

        target.mViewPager = c.a(c.b(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = c.a(c.b(source, R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        ViewPagerHostFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;

        // Called last, so the parent clears the toolbar fields and its own target only after this
        // class's fields are cleared.
        super.unbind();
    }
}
