package unnamed;

/** Receives the player's events (BaseMainActivity collects PlayerViewModel.getPlayerEvents()). */
public interface PlayerEventListener {
}
