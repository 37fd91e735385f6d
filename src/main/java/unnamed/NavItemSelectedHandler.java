package unnamed;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.navigation.NavigationBarView;

import de.calteto.android.ui.AppActivity;

import java.util.List;

/**
 * The bottom bar's selection listener (BaseMainActivity sets it in onStart): shows the selected
 * tab's page, or, when the tab shown is selected again, brings that page back to its root.
 */
public final class NavItemSelectedHandler implements NavigationBarView.OnItemSelectedListener {
    public final AppActivity host;

    public NavItemSelectedHandler(AppActivity host) {
        this.host = host;
    }

    /**
     * Every path returns true, so the bar always marks the item selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        AppActivity host = this.host;
        // Selection is ignored until the activity lifecycle is at least INITIALIZED.
        if (host.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            if (item.getItemId() == 2131362245) {
                PromotionTracking.trackPromotionSelected(host, PromotionPlacement.PRIME_TAB);
            }
            MainNavHostFragment page = host.createPage(item.getItemId());
            Log2.logger.debug("onFragmentSelected called with: fragment = [%s]", page);
            // Reselecting the active page either scrolls the root to the top or pops back to
            // the root destination instead of switching pages.
            if (host.activePage == page) {
                MainNavHostFragment activePage = host.activePage;
                // The page cannot navigate before its lifecycle reaches CREATED.
                if (!activePage.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    Log2.logger.warn("popToRoot: Host not initialised, cannot navigate yet");
                    return true;
                }
                boolean isAtRoot = activePage.isAtHomeDestination();
                Log2.logger.debug("popToRoot on %s, isAtRoot = %s", activePage, isAtRoot);
                if (isAtRoot) {
                    // The root is the first fragment of the child fragment manager.
                    List<Fragment> children = activePage.getChildFragmentManager().getFragments();
                    Fragment root = children.isEmpty() ? null : children.get(0);
                    if (root instanceof HostCallbacks) {
                        ((HostCallbacks) root).onHostSelectedByUser();
                    }
                } else {
                    // The listener is registered before popping, so it observes the back-stack
                    // change.
                    activePage.getChildFragmentManager().addOnBackStackChangedListener(new ChildBackStackListener(activePage));
                    activePage.getNavController().popBackStack(activePage.getHomeDestinationId(), false);
                }
            } else {
                // The current page is hidden and the new one shown in one transaction, then
                // activePage is updated.
                FragmentTransaction transaction = host.getSupportFragmentManager().beginTransaction();
                transaction.setReorderingAllowed(true);
                transaction.hide(host.activePage);
                transaction.show(page);
                transaction.commit();
                host.activePage = page;
                // The page is shown before its screen hears of it (a page added just now has its
                // screens still pending).
                host.getSupportFragmentManager().executePendingTransactions();
                HostCallbacks topmost = page.getTopmostPage();
                Log2.logger.info("onPageSelectedByUser with topmost: [%s]", topmost);
                // The topmost child may be null, in which case nothing is notified.
                if (topmost != null) {
                    topmost.onHostSelectedByUser();
                }
            }
        }
        return true;
    }
}
