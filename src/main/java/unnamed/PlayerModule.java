package unnamed;

/**
 * Bindings of playback: the player, its view model and controls. One instance is kept per process in PlayerModuleHolder.
 */
public final class PlayerModule {
    public final int flags;

    public PlayerModule(int flags) {
        this.flags = flags;
    }
}
