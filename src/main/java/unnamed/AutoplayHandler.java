/*
 * Handles autoplay for push messages. It decides from a bundle whether autoplay was requested and
 * opens a playable item through a deep-link intent.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public abstract class AutoplayHandler extends PushMessageHandler {
    public final byte kind;

    public AutoplayHandler(byte kind) {
        super();
        this.kind = kind;
    }

    /**
     * Does nothing beyond failing on a null context.
     */
    @Override
    public void handle(Context context, Bundle arguments) {
        context.getClass();
    }

    /**
     * Accepts either form: key AUTOPLAY_ON with value "yes" in any case, or key AUTOPLAY with
     * value "autoplay_on" in any case. Missing keys give false.
     */
    public static boolean isAutoplayEnabled(Bundle intent) {
        if (intent.containsKey("AUTOPLAY_ON")
                && "YES".equalsIgnoreCase(intent.getString("AUTOPLAY_ON"))) {
            return true;
        }
        return intent.containsKey("AUTOPLAY")
                && "AUTOPLAY_ON".equalsIgnoreCase(intent.getString("AUTOPLAY"));
    }

    public static void openPlayer(Context context, String playableId, boolean isAutoplayEnabled) {
        // Fails fast with a NullPointerException on a null context.
        context.getClass();
        // The player opens through the episode's link (its screen, started when autoplay is on).
        PushMessageHandler.launch(context,
                ComposeRunner.buildDeepLinkIntent(context, "%s/e/%s", playableId,
                        isAutoplayEnabled, false));
    }
}
