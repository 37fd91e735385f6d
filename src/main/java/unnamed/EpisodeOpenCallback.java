package unnamed;

import android.os.Bundle;

import de.calteto.android.R;
import de.calteto.android.base.models.Episode;
import de.calteto.android.ui.AppActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Opens an episode that a deep link named (DeepLinkHandler.showEpisode) once it is loaded: its
 * detail in the podcast tab, with the link's autostart and ad flags. Loading and unavailable results
 * open nothing.
 */
public final class EpisodeOpenCallback implements Function1<Object, Unit> {
    public final AppActivity activity;
    public final boolean autoStart;
    public final boolean adAllowed;

    public EpisodeOpenCallback(AppActivity activity, boolean autoStart, boolean adAllowed) {
        this.activity = activity;
        this.autoStart = autoStart;
        this.adAllowed = adAllowed;
    }

    @Override
    public Unit invoke(Object result) {
        if (result instanceof HighlightSuccess && ((HighlightSuccess<?>) result).data instanceof Episode) {
            Episode episode = (Episode) ((HighlightSuccess<?>) result).data;
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_PODCAST_EPISODE_ID", episode.getId());
            bundle.putBoolean("BUNDLE_KEY_IS_AD_ALLOWED", adAllowed);
            bundle.putBoolean("BUNDLE_KEY_AUTOSTART", autoStart);
            MainNavHostFragment page = activity.getPodcastFragment();
            activity.getBinding().bottomNavigation.setSelectedItemId(page.getSearchDestinationId());
            page.goToDestination(bundle, R.id.nav_fragment_episode_detail, false);
        } else {
            Log2.logger.debug("openEpisode waits or gives up with result = %s", result);
        }
        return Unit.INSTANCE;
    }
}
