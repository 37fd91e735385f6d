package unnamed;

/**
 * Declares no fields, so within this class the three constants differ only by identity.
 * As MultiTask reads a player: FAILED while ready and playing, IDLE while buffering to play,
 * BUSY otherwise; the first two count as active.
 */
public final class PlaybackType {
	public static final PlaybackType IDLE = new PlaybackType();
	public static final PlaybackType BUSY = new PlaybackType();
	public static final PlaybackType FAILED = new PlaybackType();

	public final boolean isActive() {
		return this != BUSY;
	}
}
