package unnamed;

/**
 * The activity as the receiver of screen events: list buttons hold it under this type and hand it
 * their NavTarget (BaseMainActivity.onListRequested).
 */
public interface EventBus {
}
