/*
 * Delivers one kind of player change to a listener, chosen by the event type byte given at
 * construction, and also passes batched event flags on to onEvents. Each call reads the player's
 * state at the moment it runs, not a value captured earlier.
 */
package unnamed;

public final class PlayerListenerInvoker implements ResultCallback, ListenerInvoker {
    public final byte eventType;
    public final PlayerController player;

    public PlayerListenerInvoker(PlayerController player, byte eventType) {
        this.eventType = eventType;
        this.player = player;
    }

    @Override
    public void invokeEvents(Object listenerObject, EventFlags flags) {
        PlayerListener listener = (PlayerListener) listenerObject;
        // The flags are wrapped in a new ListenerEvents for each listener call.
        ListenerEvents events = new ListenerEvents(flags);
        listener.onEvents(this.player, events);
    }

    @Override
    public void invoke(Object listenerObject) {
        // Types 1 and 2 both report a media item transition, with reasons 3 and 1. Type 3 reports
        // media metadata, and so does any type not listed, so unknown values fall back to that
        // event.
        switch (eventType) {
            case 0 :
                PlayerListener metadataListener = (PlayerListener) listenerObject;
                metadataListener.onPlaylistMetadataChanged(player.playlistMetadata);
                return;
            case 1:
                PlayerListener seekListener = (PlayerListener) listenerObject;
                seekListener.onMediaItemTransition(player.getCurrentMediaItem(), 3);
                return;
            case 2:
                PlayerListener autoListener = (PlayerListener) listenerObject;
                autoListener.onMediaItemTransition(player.getCurrentMediaItem(), 1);
                return;
            case 3:
                PlayerListener mediaListener = (PlayerListener) listenerObject;
                mediaListener.onMediaMetadataChanged(player.mediaMetadata);
                return;
            case 4:
                PlayerListener commandsListener = (PlayerListener) listenerObject;
                commandsListener.onAvailableCommandsChanged(player.availableCommands);
                return;
            default:
                PlayerListener defaultListener = (PlayerListener) listenerObject;
                defaultListener.onMediaMetadataChanged(player.mediaMetadata);
                return;
        }
    }
}
