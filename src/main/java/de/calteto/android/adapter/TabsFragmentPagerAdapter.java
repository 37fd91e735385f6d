/*
 * Two-tab pager adapter backed by fragments that the caller adds in tab order. Tab titles are read
 * from string resources once, in the constructor. The page count is fixed at two, so getItem needs
 * fragments to have been added for indexes 0 and 1.
 */
package de.calteto.android.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import de.calteto.android.R;

import java.util.ArrayList;
import java.util.List;

public class TabsFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Fixed page count, independent of how many fragments were added.
     */
    public static final int FRAGMENT_COUNT = 2;

    public static final int TAB_INDEX_MY_STUFF = 0;
    public static final int TAB_INDEX_DISCOVER = 1;
    private static final String TAG = TabsFragmentPagerAdapter.class.getSimpleName();

    private String mMyRadio;
    private String mDiscovery;

    /**
     * Fragment list filled by addFragment and indexed by tab position.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentManager mFM;

    public TabsFragmentPagerAdapter(final Context context, final FragmentManager fm) {
        super(fm);

        mFM = fm;

        // The titles are read once here, in the locale active when the adapter is built.
        mMyRadio = context.getString(R.string.rde_menu_myStuff);
        mDiscovery = context.getString(R.string.rde_menu_discover);
    }

    public void addFragment(final Fragment frag) {
        mFragments.add(frag);
    }

    public Fragment getFragment(final int pos) {
        return mFragments.get(pos);
    }

    @Override
    public int getCount() {
        return FRAGMENT_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String result;

        switch (position) {

            case TAB_INDEX_MY_STUFF:
                result = mMyRadio;
                break;

            case TAB_INDEX_DISCOVER:
                result = mDiscovery;
                break;

            default:
                // Any position other than the two tab indexes is logged as an error and gets a
                // null title.
                Log.e(TAG, "Wrong position - no title was found to handle this position");
                result = null;
                break;
        }

        return result;
    }
}
