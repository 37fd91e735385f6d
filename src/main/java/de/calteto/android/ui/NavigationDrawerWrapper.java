/*
 * Registers itself as the click listener for the drawer's header image and menu entries. A click
 * closes the drawers, and the clicked view's id is mapped to one of the ITEM_ constants, which is
 * stored as the NavigationView's tag. Code elsewhere can read that choice later through
 * getClickedItemId, and resetTag clears it back to ITEM_INVALID. The tag is thus the only shared
 * state between a click and its reader. mNavigationView must be assigned before the listeners are
 * wired and fillViews runs, and mDrawerLayout must be assigned before any click arrives.
 */
package de.calteto.android.ui;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.util.ApiUtils;
import de.calteto.player.util.ImageUtils;

public class NavigationDrawerWrapper implements View.OnClickListener {
    private static final String TAG = NavigationDrawerWrapper.class.getSimpleName();

    private NavigationView mNavigationView;
    private DrawerLayout mDrawerLayout;

    /**
     * Tag values stored on the NavigationView; ITEM_INVALID means no entry is pending.
     */
    public static final int ITEM_INVALID = -1;
    public static final int ITEM_FAVORITES = 0;
    public static final int ITEM_HISTORY = 1;
    public static final int ITEM_ALARM = 2;
    public static final int ITEM_SLEEP_TIMER = 3;
    public static final int ITEM_ABOUT = 4;
    public static final int ITEM_AGB = 5;
    public static final int ITEM_PRIVACY_POLICY = 6;
    public static final int ITEM_SETTINGS = 7;
    public static final int ITEM_FEEDBACK = 8;
    public static final int ITEM_EXIT = 9;

    public NavigationDrawerWrapper(NavigationView navigationView, DrawerLayout drawerLayout,
                                   final String userName, final String userAvatarUrl) {

        mNavigationView = navigationView;

        // Every id here must exist inside the NavigationView, otherwise findViewById returns null
        // and the constructor fails on setOnClickListener.
        final int[] ids = new int[] {R.id.imageViewBackground, R.id.navDrawerSettings, R.id.navDrawerFavoriten, R.id.navDrawerLastHeard,
                                        R.id.navDrawerAlarm, R.id.navDrawerSleeptimer, R.id.navDrawerImpressum, R.id.navDrawerAGB,
                                        R.id.navDrawerDatenschutz, R.id.navDrawerFeedback, R.id.navDrawerExit};

        for(final int id : ids) {
            mNavigationView.findViewById(id).setOnClickListener(this);
        }

        fillViews(userName, userAvatarUrl);

        mDrawerLayout = drawerLayout;

        ImageView bgImageView = (ImageView)mDrawerLayout.findViewById(R.id.imageViewBackground);
        // The header background is found through the drawer layout and filled with a fixed
        // drawable.
        ImageUtils.glideLoadImageResIdInto(bgImageView.getContext(), bgImageView, R.drawable.nav_drawer_header_background);

        // Starts with no pending selection, so an early getClickedItemId returns ITEM_INVALID.
        resetTag();
    }

    public void fillViews(final String userName, final String userAvatarUrl){

        ImageView profileAvatar = (ImageView)mNavigationView.findViewById(R.id.imageViewProfilePhoto);
        TextView tvUserName  = (TextView)mNavigationView.findViewById(R.id.textViewUserName);

        ApiUtils.loadAvatarImageInto(mNavigationView.getContext(), profileAvatar, userAvatarUrl);

        // userName must not be null; an empty name leaves the name view at the visibility the
        // layout gives it.
        if(!userName.isEmpty()) {
            tvUserName.setText(userName);
            tvUserName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {

        // Closes the drawers before recording the choice, for every clicked view, including
        // unknown ones.
        mDrawerLayout.closeDrawers();

        switch(view.getId()){
            case R.id.navDrawerFavoriten:
                mNavigationView.setTag(ITEM_FAVORITES);
                break;
            case R.id.navDrawerLastHeard:
                mNavigationView.setTag(ITEM_HISTORY);
                break;
            case R.id.navDrawerAlarm:
                mNavigationView.setTag(ITEM_ALARM);
                break;
            case R.id.navDrawerSleeptimer:
                mNavigationView.setTag(ITEM_SLEEP_TIMER);
                break;
            case R.id.navDrawerImpressum:
                mNavigationView.setTag(ITEM_ABOUT);
                break;
            case R.id.navDrawerAGB:
                mNavigationView.setTag(ITEM_AGB);
                break;
            case R.id.navDrawerDatenschutz:
                mNavigationView.setTag(ITEM_PRIVACY_POLICY);
                break;
            // Tapping the header background opens settings, just like the settings entry.
            case R.id.navDrawerSettings:
            case R.id.imageViewBackground:
                mNavigationView.setTag(ITEM_SETTINGS);
                break;
            case R.id.navDrawerFeedback:
                mNavigationView.setTag(ITEM_FEEDBACK);
                break;
            case R.id.navDrawerExit:
                mNavigationView.setTag(ITEM_EXIT);
                break;
            default:
                // An unmatched id clears any earlier choice rather than keeping it.
                resetTag();
                break;
        }
    }

    public int getClickedItemId(){
        int id = ITEM_INVALID;
        // The null checks let this return ITEM_INVALID before a tag is set or without a view.
        if(mNavigationView != null && mNavigationView.getTag() != null) {
            // The tag is cast to Integer, so a tag of another type set elsewhere would throw a
            // ClassCastException.
            id = (Integer) mNavigationView.getTag();
        }
        return id;
    }

    public void resetTag(){
        mNavigationView.setTag(ITEM_INVALID);
    }
}
