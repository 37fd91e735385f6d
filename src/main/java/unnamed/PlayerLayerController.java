package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;

import de.calteto.android.appbase.ui.activities.PrimeActivity;

/**
 * A BasePlayerActivity that lays out the player: the subclass names its player view, the
 * container of its screens and the mini player's container. It also shows the consent view over
 * the content when ConsentManager hands one over, and removes it again.
 */
public abstract class PlayerLayerController extends BasePlayerActivity implements LayerHost {
    public AccountManager accountManager;
    public boolean consentViewShown;

    public abstract PlayerView getPlayerView();

    public abstract FrameLayout getFragmentContainer();

    public abstract View getMiniPlayerContainer();

    public abstract void onPanelMediaReady(PlayerSession session);

    @Override
    public PlayerView providePlayerView() {
        return getPlayerView();
    }

    /**
     * Opens PrimeActivity with the layer (BUNDLE_KEY_PRIME_TYPE is the type's ordinal).
     */
    @Override
    public void showLayer(LayerType type, String extra) {
        Log2.logger.debug("showLayer called with: type = [%s], extra = [%s]", type, extra);
        Intent intent = new Intent(this, PrimeActivity.class);
        intent.putExtra("BUNDLE_KEY_PRIME_TYPE", type.ordinal());
        startActivity(intent);
    }

    /**
     * The player layer is shown or hidden: its container follows.
     */
    public void onPlayerShown(boolean isShown, ConsentDecision data, boolean fromAd) {
        Log2.logger.debug("onPlayerShown called with: isShown = [%s], fromAd = [%s]", isShown, fromAd);
        View container = (View) getPlayerView().getParent();
        container.setVisibility(isShown ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the given consent view, unless one is already shown.
     * @param consentView The consent view
     */
    public void onShowConsentView(View consentView) {
        // The flag keeps the same or a second consent view from being added twice to the content
        // view.
        if (!consentViewShown) {
            consentViewShown = true;
            ((ViewGroup) findViewById(android.R.id.content)).addView(consentView);
        }
    }

    /**
     * Removes the consent view.
     */
    public void onRemoveConsentView(View consentView) {
        ((ViewGroup) findViewById(android.R.id.content)).removeView(consentView);
        consentViewShown = false;
    }
}
