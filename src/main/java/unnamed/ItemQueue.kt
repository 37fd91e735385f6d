package unnamed

import androidx.media3.common.MediaItem
import java.util.concurrent.ConcurrentLinkedQueue

/** The player items waiting to be played after the current one (PlayerRepository.playbackItems). */
class ItemQueue : ConcurrentLinkedQueue<MediaItem>()
