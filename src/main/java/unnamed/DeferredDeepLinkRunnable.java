package unnamed;

import android.content.Intent;

/**
 * A deep link that came before the active page was ready (BaseMainActivity.handleIntent posts it
 * once, 1000 ms later). Moved out of HandlerRunnable (kind 23).
 */
public final class DeferredDeepLinkRunnable implements Runnable {
    public final BaseMainActivity activity;
    public final Intent intent;

    public DeferredDeepLinkRunnable(BaseMainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        BaseMainActivity activity = this.activity;
        MainNavHostFragment activePage = activity.activePage;
        if (activePage == null) {
            PayloadUtils.throwUninitialized("activePage");
            throw null;
        }
        // The deep link is handled only when the active page has a view and the fragment manager
        // has not saved its state; otherwise it is dropped.
        if (activePage.getView() != null && !activity.getSupportFragmentManager().isStateSaved()) {
            activity.getDeepLinkController().handleIntent(intent);
        }
    }
}
