/*
 * Turns each value emitted by a flow into an action on viewModel, with kind choosing the mapping.
 * Kind 0 ignores the value and fires a TAP gesture. Kinds 1 and 2 and the default send
 * ItemChanged, StoryPauseChanged or ToggleChanged messages on stateChannel. Every branch returns
 * agb.a.
 */
package unnamed;

public final class EventCollector implements FlowCollector3 {
    public final byte kind;
    public final VideoPlayerLayer viewModel;

    public EventCollector(VideoPlayerLayer videoPlayerLayer, byte b) {
        this.kind = b;
        this.viewModel = videoPlayerLayer;
    }

    @Override
    public final Object emit(Object obj, g12 continuation) {
        switch (this.kind) {
            case 0:
                int tapValue = TapDefaults.value;
                this.viewModel.handleGesture(GestureType.TAP, null);
                return agb.a;
            case 1:
                Item item = (Item) obj;
                // A null item is skipped and nothing is sent.
                if (item != null) {
                    this.viewModel.stateChannel.send(new ItemChanged(item));
                }
                return agb.a;
            case 2:
                PlaybackState playbackState = (PlaybackState) obj;
                this.viewModel.stateChannel.send(new StoryPauseChanged(playbackState.paused));
                return agb.a;
            default:
                // Unboxing means a null value here throws NullPointerException.
                boolean booleanValue = (Boolean) obj;
                this.viewModel.stateChannel.send(new ToggleChanged(booleanValue));
                return agb.a;
        }
    }
}
