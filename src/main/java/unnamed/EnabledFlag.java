package unnamed;

/** Something that can be switched on or off; isEnabled tells which. */
public interface EnabledFlag {
    boolean isEnabled();
}
