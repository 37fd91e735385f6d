package unnamed;

import android.view.MenuItem;

import com.google.common.util.concurrent.FutureCallback;

/**
 * Logs how the set-up of the cast menu's media route button ended (CastManager.setUpMediaRouteButton).
 */
public final class MediaRouteSetupCallback implements FutureCallback<MenuItem> {
    @Override
    public void onSuccess(MenuItem item) {
        Log2.logger.info("Media route button setup succeeded");
    }

    @Override
    public void onFailure(Throwable e) {
        Log2.logger.error(e, "Media route button setup failed");
    }
}
