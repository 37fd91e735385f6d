/*
 * Maps a lifecycle state to the event that leaves it or reaches it. Each method returns null for
 * states it has no event for.
 */
package unnamed;

public final class LifecycleEvents {
    /**
     * Event that leaves the state going down; for example RESUMED gives ON_PAUSE.
     */
    public static LifecycleEvent toDownEvent(LifecycleState state) {
		return switch (state) {
			case CREATED -> LifecycleEvent.ON_DESTROY;
			case STARTED -> LifecycleEvent.ON_STOP;
			case RESUMED -> LifecycleEvent.ON_PAUSE;
			default -> null;
		};
	}

    /**
     * Event that leaves the state going up; for example CREATED gives ON_START.
     */
    public static LifecycleEvent toUpEvent(LifecycleState state) {
		return switch (state) {
			case INITIALIZED -> LifecycleEvent.ON_CREATE;
			case CREATED -> LifecycleEvent.ON_START;
			case STARTED -> LifecycleEvent.ON_RESUME;
			default -> null;
		};
	}

    /**
     * Event that arrives at the state from below; for example STARTED is reached by ON_START.
     */
    public static LifecycleEvent toNextUpEvent(LifecycleState state) {
		return switch (state) {
			case CREATED -> LifecycleEvent.ON_CREATE;
			case STARTED -> LifecycleEvent.ON_START;
			case RESUMED -> LifecycleEvent.ON_RESUME;
			default -> null;
		};
	}
}
