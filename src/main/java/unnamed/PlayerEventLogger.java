/*
 * Player listener that writes each callback to the shared logger, turning integer codes into
 * readable names. Commands and reason codes are resolved by reflection: public int fields of
 * PlayerInterface whose names start with a prefix for that callback are collected, and the first
 * field whose value equals the code gives the name. Playback states go through
 * PayloadUtils.stateName instead. Nothing is cached, so each callback repeats the field scan.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

public final class PlayerEventLogger implements PlayerListener {
    @Override
    public final void onAvailableCommandsChanged(AvailableCommandsEvent availableCommandsEvent) {
        availableCommandsEvent.getClass();
        Logger2 logger2 = Log2.LOGGER;
        Field[] fields = PlayerInterface.class.getFields();
        fields.getClass();
        ArrayList arrayList = new ArrayList();
        for (Field field : fields) {
            String name = field.getName();
            name.getClass();
            // Keeps only int fields named with the COMMAND_ prefix; the prefix check is
            // case-sensitive because of the false flag.
            if (StringPrefixKt.startsWith(name, "COMMAND_", false) && PayloadUtils.objectsEqual(field.getType(), Integer.TYPE)) {
                arrayList.add(field);
            }
        }
        // Builds one entry for each index from 0 up to the number of available commands; each
        // index is rendered by the SwitchLambda built from the event and the matched fields.
        logger2.debug("Available player commands: %s", CollectionJoiner.joinToString(Utilities.range(0, availableCommandsEvent.commands.items.size()), null, null, null, new SwitchLambda(availableCommandsEvent, arrayList, (byte) 16), 31));
    }

    @Override
    public final void onEvents(PlayerInterface player, PlayerEvents events) {
        player.getClass();
        Logger2 logger2 = Log2.LOGGER;
        // Every value below is read from the player at the moment the events arrive, so the log
        // line is a snapshot of its current state.
        String eventNames = PayloadUtils.eventNames(events);
        String stateName = PayloadUtils.stateName(player.getPlaybackState());
        Boolean playWhenReady = player.getPlayWhenReady();
        Boolean isPlaying = player.isPlaying();
        Integer device = player.getDeviceInfo().playbackType;
        Integer itemIndex = player.getCurrentMediaItemIndex();
        Integer itemCount = player.getMediaItemCount();
        // String.valueOf gives the text "null" when the player has no error.
        String playerError = String.valueOf(player.getPlayerError());
        Boolean isLoading = player.isLoading();
        MediaItem currentItem = player.getCurrentMediaItem();
        // Both URIs are read only when there is a current item; without one the log shows null for
        // each.
        Uri itemUri = currentItem != null ? MediaItemUtils.getUri(currentItem) : null;
        MediaItem originalItem = player.getCurrentMediaItem();
        logger2.log("onEvents events = %s, state = %s, playWhenReady = %s, isPlaying = %s, device = %s, itemIndex = %s, itemCount = %s, playerError = %s, isLoading = %s, itemUri = %s, originalUri = %s",
                eventNames, stateName, playWhenReady, isPlaying, device, itemIndex, itemCount, playerError, isLoading, itemUri, originalItem != null ? MediaItemUtils.getOriginalUri(originalItem) : null);
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        Log2.LOGGER.log("onIsPlayingChanged with isPlaying = %s", Boolean.valueOf(isPlaying));
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        // Field.getInt declares the checked IllegalAccessException, so the body sits in a try and
        // anything thrown is rethrown unchanged through sneakyThrow.
        try {
            Object obj;
            Logger2 logger2 = Log2.LOGGER;
            Field[] fields = PlayerInterface.class.getFields();
            fields.getClass();
            ArrayList arrayList = new ArrayList();
            for (Field field : fields) {
                String name = field.getName();
                name.getClass();
                // Only int fields named with the MEDIA_ITEM_TRANSITION_REASON_ prefix are
                // candidates for this reason code.
                if (StringPrefixKt.startsWith(name, "MEDIA_ITEM_TRANSITION_REASON_", false) && PayloadUtils.objectsEqual(field.getType(), Integer.TYPE)) {
                    arrayList.add(field);
                }
            }
            // Linear search: the first field whose value equals the reason wins, so if two
            // constants share a value, the one listed first by getFields names the reason.
            Iterator it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                } else {
                    obj = it.next();
                    // Reading with a null receiver works only for static fields.
                    if (((Field) obj).getInt(null) == reason) {
                        break;
                    }
                }
            }
            Field matchingField = (Field) obj;
            String reasonName = matchingField != null ? matchingField.getName() : null;
            if (reasonName == null) {
                // No constant matched, so the label is built from the raw number with the
                // UNKNOWN_REASON( prefix and ) suffix, and the log still gets a value.
                reasonName = MessageHelpers.formatIntWith(reason, "UNKNOWN_REASON(", ")");
            }
            logger2.log("onMediaItemTransition to mediaItem = %s, reason = %s", mediaItem, reasonName);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        metadata.getClass();
        Log2.LOGGER.log("onMetadata with metadata = %s", metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        try {
            Object obj;
            Logger2 logger2 = Log2.LOGGER;
            Field[] fields = PlayerInterface.class.getFields();
            fields.getClass();
            ArrayList arrayList = new ArrayList();
            for (Field field : fields) {
                String name = field.getName();
                name.getClass();
                // Same lookup as for media item transitions, but over
                // PLAY_WHEN_READY_CHANGE_REASON_ constants.
                if (StringPrefixKt.startsWith(name, "PLAY_WHEN_READY_CHANGE_REASON_", false) && PayloadUtils.objectsEqual(field.getType(), Integer.TYPE)) {
                    arrayList.add(field);
                }
            }
            Iterator it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                } else {
                    obj = it.next();
                    if (((Field) obj).getInt(null) == reason) {
                        break;
                    }
                }
            }
            Field matchingField = (Field) obj;
            String reasonName = matchingField != null ? matchingField.getName() : null;
            if (reasonName == null) {
                reasonName = MessageHelpers.formatIntWith(reason, "UNKNOWN_REASON(", ")");
            }
            logger2.log("onPlayWhenReadyChanged called with: playWhenReady = %s, reason = %s", Boolean.valueOf(playWhenReady), reasonName);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        playbackParameters.getClass();
        Log2.LOGGER.log("onPlaybackParametersChanged with playbackParameters = %s",
                "PlaybackParameters{speed='" + playbackParameters.speed + "', pitch='" + playbackParameters.pitch + "'}");
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        Log2.LOGGER.log("onPlaybackStateChanged with playbackState = %s", PayloadUtils.stateName(playbackState));
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        playbackException.getClass();
        // The exception goes to the logger's error method as its own argument and also as text in
        // the message.
        Log2.LOGGER.error(playbackException, "onPlayerError: [%s]", playbackException.toString());
    }

    @Override
    public final void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        try {
            Object obj;
            oldPosition.getClass();
            newPosition.getClass();
            Logger2 logger2 = Log2.LOGGER;
            Field[] fields = PlayerInterface.class.getFields();
            fields.getClass();
            ArrayList arrayList = new ArrayList();
            for (Field field : fields) {
                String name = field.getName();
                name.getClass();
                // Same lookup again, over DISCONTINUITY_REASON_ constants; both positions are
                // logged through their own toString.
                if (StringPrefixKt.startsWith(name, "DISCONTINUITY_REASON_", false) && PayloadUtils.objectsEqual(field.getType(), Integer.TYPE)) {
                    arrayList.add(field);
                }
            }
            Iterator it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                } else {
                    obj = it.next();
                    if (((Field) obj).getInt(null) == reason) {
                        break;
                    }
                }
            }
            Field matchingField = (Field) obj;
            String reasonName = matchingField != null ? matchingField.getName() : null;
            if (reasonName == null) {
                reasonName = MessageHelpers.formatIntWith(reason, "UNKNOWN_REASON(", ")");
            }
            logger2.log("onPositionDiscontinuity with oldPosition = %s, newPosition = %s, reason = %s", oldPosition, newPosition, reasonName);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler treat the throw as unchecked; the method never
        // returns, so callers write throw on its result only to satisfy flow analysis.
        throw (T) thrown;
    }
}
