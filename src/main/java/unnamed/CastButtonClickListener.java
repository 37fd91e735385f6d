package unnamed;

import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

/**
 * Click on the cast menu item's button (CastMenuController): the pending cast overlay is dropped
 * and the button's route chooser opens.
 */
public final class CastButtonClickListener implements View.OnClickListener {
    public final CastMenuController controller;

    public CastButtonClickListener(CastMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        Log2.logger.debug("cast button clicked");
        controller.handler.removeCallbacks(controller.overlayRunnable);
        if (view instanceof MediaRouteButton) {
            ((MediaRouteButton) view).showDialog();
        }
    }
}
