package unnamed;

/**
 * States of a restoration.
 */
public enum RestoreState {
    /** Not yet restored and no restoration in progress */
    IDLE,
    /** Restoration in progress */
    IN_PROGRESS,
    /** Restoration completed */
    RESTORED
}
