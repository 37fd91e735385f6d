package unnamed;

/** The activity that owns the tab navigation (BaseMainActivity). */
public interface NavigationListener {
}
