package unnamed;

/**
 * Whether a tracked action added something (a favorite, a download, a bookmark) or removed it
 * (the "action_type" of the tracking events).
 */
public enum TrackingActionType {
    ADD,
    REMOVE
}
