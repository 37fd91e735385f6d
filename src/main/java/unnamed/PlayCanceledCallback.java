package unnamed;

import androidx.media3.common.MediaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Told when a play request for the item was called off (PlaybackStarter's onCanceled, e.g. when
 * the preroll decided against playing): it only logs, as the screens' onPlayCanceled do.
 */
public final class PlayCanceledCallback implements Function0<Unit> {
    public final MediaItem item;

    public PlayCanceledCallback(MediaItem item) {
        this.item = item;
    }

    @Override
    public Unit invoke() {
        Log2.logger.log("onPlayCanceled for mediaId = %s", item != null ? item.mediaId : null);
        return Unit.INSTANCE;
    }
}
