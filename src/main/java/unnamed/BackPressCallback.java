/*
 * Handles a back press on the main activity in a fixed order. While an ad runs, the press does
 * nothing. Otherwise an open player panel is closed, or the active tab's nav host pops one page.
 * After every press, the callback's enabled state is worked out again.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Lifecycle;

import de.calteto.android.ui.AppActivity;

/**
 * The main activity's back handling (BaseMainActivity.updateBackCallback enables it while the tab
 * has a history or the player is expanded): closes the player panel, else pops the tab's page.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final AppActivity target;

    public BackPressCallback(AppActivity target, boolean enabled) {
        super(enabled);
        this.target = target;
    }

    @Override
    public void handleOnBackPressed() {
        Log2 logger = Log2.logger;
        logger.debug("handleOnBackPressed called");
        BaseMainActivity mainActivity = target;
        WebViewHolder webViewHolder = mainActivity.fragmentController;
        if (mainActivity.getPlayerViewModel().playerRepository.isAdRunning()) {
            logger.info("onBackPressed disabled because ad is visible");
        } else if (webViewHolder.isPanelOpen()) {
            webViewHolder.closePanel(false);
        } else {
            MainNavHostFragment navHostFragment = mainActivity.activePage;
            if (navHostFragment == null) {
                PayloadUtils.throwUninitialized("activePage");
                throw null;
            } else {
                logger.debug("popBackIfPossible called");
                // Only a host that has reached at least CREATED is navigated; before that, the
                // press is just logged.
                if (navHostFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    logger.debug("popBackIfPossible on [%s] called, destination [%s]", navHostFragment, navHostFragment.getNavController().getCurrentDestination());
                    // At the tab's home destination nothing is popped.
                    if (!navHostFragment.isAtHomeDestination()) {
                        navHostFragment.getNavController().popBackStack();
                    }
                } else {
                    logger.info("popBackIfPossible: Host not initialised, cannot navigate yet");
                }
            }

        }
        // This runs after every branch, the ad case included, so the callback turns itself off
        // once no history or open panel is left.
        mainActivity.updateBackCallback();
    }
}
