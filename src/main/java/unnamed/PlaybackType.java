package unnamed;

/**
 * Declares no fields, so within this class the three constants differ only by identity.
 */
public final class PlaybackType extends PlaybackTypeBase {
	public static final PlaybackType IDLE = new PlaybackType();
	public static final PlaybackType BUSY = new PlaybackType();
	public static final PlaybackType FAILED = new PlaybackType();
}
