/*
 * Routes a back press to one of several targets, picked by a mode byte fixed at construction. The
 * target is stored as a plain Object and cast to the type each mode expects, so a wrong mode and
 * target pairing fails with a ClassCastException only when back is pressed. Most branches just
 * delegate. The search and WebView branches also call setCallbackEnabled(false) once they have
 * nothing left to undo.
 */
package unnamed;

import android.webkit.WebView;

import de.calteto.android.appbase.ui.activities.WebViewActivity;
import de.calteto.android.ui.AppActivity;

public final class BackPressedCallback extends BackCallbackBase {
    public final byte mode;
    public final Object target;

    /**
     * Passes true to the base constructor.
     */
    public BackPressedCallback(byte mode, Object target) {
        super(true);
        this.mode = mode;
        this.target = target;
    }

    /**
     * Passes false to the base constructor. The extra boolean is accepted but never read.
     */
    public BackPressedCallback(Object target, byte mode, boolean z) {
        super(false);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void handleBack() {
        switch (this.mode) {
            case 0:
                Logger2 logger = Logger3.instance;
                logger.debug("handleOnBackPressed called");
                // The target must be a HostedScreen. With no host attached, the press does
                // nothing.
                ActivityHost host = ((HostedScreen) target).host;
                if (host != null) {
                    ((BaseMainActivity) host).navigateBack();
                }
                return;
            // Mode 1, the main activity's back press, is BackPressCallback.
            case 2:
                ((BackNavigator) this.target).goBack();
                return;
            // Hands this callback to the function so it can act on it, for example by disabling
            // it.
            case 3:
                ((BackPressFunction) this.target).invoke(this);
                return;
            case 4:
                logger = Logger3.instance;
                logger.debug("handleOnBackPressed called");
                SearchHostFragment searchHostFragment = (SearchHostFragment) this.target;
                searchHostFragment.clearSearchView();
                // After clearing the search view, the callback turns itself off until something
                // re-enables it.
                this.setCallbackEnabled(false);
                return;
            // Any mode not matched above, including 1, lands here and treats the target as a
            // WebViewActivity.
            default:
                WebViewActivity activity = (WebViewActivity) this.target;
                CornerValues cornerValues = activity.binding;
                if (cornerValues == null) {
                    // The helper is expected to throw; the following throw null only marks the
                    // branch as terminating.
                    ObjectsUtil.throwUninitialized("binding");
                    throw null;
                }
                // If the page has no history, this branch does nothing and leaves the callback
                // enabled.
                if (((WebView) cornerValues.contentView).canGoBack()) {
                    cornerValues = activity.binding;
                    if (cornerValues == null) {
                        ObjectsUtil.throwUninitialized("binding");
                        throw null;
                    } else {
                        ((WebView) cornerValues.contentView).goBack();
                        // The binding is read and null-checked again before each use instead of
                        // being cached in a local.
                        cornerValues = activity.binding;
                        if (cornerValues == null) {
                            ObjectsUtil.throwUninitialized("binding");
                            throw null;
                        } else {
                            // Once the WebView has stepped back to its first history entry, the
                            // callback disables itself.
                            if (!((WebView) cornerValues.contentView).canGoBack()) {
                                this.setCallbackEnabled(false);
                            }
                            return;
                        }
                    }
                }
                return;
        }
    }
}
