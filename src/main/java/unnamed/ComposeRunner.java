package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the deep link that a push handler opens: the pattern's first %s is the app's link base, the
 * second the podcast's or episode's id; DeferredActivity takes it and DeepLinkHandler opens its screen,
 * with the autostart and auto-favourite flags it reads.
 */
public final class ComposeRunner {
    /** The link base: the rdefreeapp scheme on a host that DeepLinkHandler reads as the app's own. */
    static final String DEEP_LINK_BASE = "rdefreeapp://radio.app";

    private ComposeRunner() {
    }

    public static Intent buildDeepLinkIntent(Context context, String pattern, String id, boolean autoStart, boolean autoFavorite) {
        Uri link = Uri.parse(String.format(pattern, DEEP_LINK_BASE, id));
        return new Intent(Intent.ACTION_VIEW, link)
                .setPackage(context.getPackageName())
                .putExtra("BUNDLE_KEY_AUTOSTART", autoStart)
                .putExtra("BUNDLE_KEY_AUTO_FAVORITE", autoFavorite);
    }
}
