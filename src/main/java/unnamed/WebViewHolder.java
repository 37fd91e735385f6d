package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.calteto.android.ui.AppActivity;

/**
 * The main activity's player panel: the full screen player that StickyPlayerFragment adds over
 * the tabs into the panel container (2131361871). The activity asks whether it is open, gets its
 * fragment and closes it; while a fragment comes or goes there, the back callback and the options
 * menu (CastMenuController shows the panel's menu items) are updated.
 */
public final class WebViewHolder {
    public static final int PANEL_CONTAINER_ID = 2131361871;
    public final AppActivity activity;
    public final FragmentManager fragmentManager;
    public final FragmentManager.FragmentLifecycleCallbacks lifecycleCallbacks;

    public WebViewHolder(AppActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.lifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, android.os.Bundle savedInstanceState) {
                if (f.getId() == PANEL_CONTAINER_ID) {
                    onPanelChanged();
                }
            }

            @Override
            public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
                if (f.getId() == PANEL_CONTAINER_ID) {
                    onPanelChanged();
                    // The screen under the closed panel takes the action bar back from the panel's toolbar.
                    ScreenVisibility topmost = activity.activePage != null ? activity.activePage.getTopmostFragment() : null;
                    if (topmost != null) {
                        topmost.onBecameVisible();
                    }
                }
            }
        };
        // Only the activity's own fragments: the panel fragment is added to its manager.
        fragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallbacks, false);
    }

    private void onPanelChanged() {
        Log2.logger.debug("player panel changed, open = %s", isPanelOpen());
        activity.invalidateOptionsMenu();
        if (activity.activePage != null) {
            activity.updateBackCallback();
        }
    }

    /** The fragment the panel shows, or null while it is closed. */
    public PanelFragment getPanelFragment() {
        Fragment fragment = fragmentManager.findFragmentById(PANEL_CONTAINER_ID);
        return fragment instanceof PanelFragment ? (PanelFragment) fragment : null;
    }

    public boolean isPanelOpen() {
        return fragmentManager.findFragmentById(PANEL_CONTAINER_ID) != null;
    }

    /**
     * Removes the panel's fragment; animated with the fragment close transition or at once. Does
     * nothing while the panel is closed or the state is saved.
     */
    public void closePanel(boolean animated) {
        Fragment fragment = fragmentManager.findFragmentById(PANEL_CONTAINER_ID);
        Log2.logger.debug("closePanel called with: animated = %s, fragment = %s", animated, fragment);
        if (fragment == null || fragmentManager.isStateSaved()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animated) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        }
        transaction.remove(fragment);
        transaction.commit();
    }
}
