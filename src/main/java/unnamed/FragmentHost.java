package unnamed;

/** The activity that hosts the tab pages and the player panel (BaseMainActivity). */
public interface FragmentHost {
}
