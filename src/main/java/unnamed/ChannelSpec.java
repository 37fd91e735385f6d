package unnamed;

import de.calteto.android.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One of the app's notification channels as MediaItemTask creates it: id, name and description
 * strings, and whether it is created outside debug mode too.
 */
public final class ChannelSpec {
    /** Messages about playback (PlaybackErrorReporter posts to it). */
    public static final ChannelSpec UPDATES = new ChannelSpec("updates", R.string.notification_channel_updates_name, R.string.notification_channel_updates_description, true);
    /** Debug messages; created only in debug mode. */
    public static final ChannelSpec DEBUG = new ChannelSpec("debug", R.string.notification_channel_debug_name, R.string.notification_channel_debug_description, false);

    public static final List<ChannelSpec> all = Collections.unmodifiableList(Arrays.asList(UPDATES, DEBUG));

    public final String id;
    public final int nameRes;
    public final int descriptionRes;
    public final boolean alwaysShown;

    public ChannelSpec(String id, int nameRes, int descriptionRes, boolean alwaysShown) {
        this.id = id;
        this.nameRes = nameRes;
        this.descriptionRes = descriptionRes;
        this.alwaysShown = alwaysShown;
    }
}
