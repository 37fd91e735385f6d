package unnamed;

/** A tab of the main activity's bottom bar, as the button tracking names it. */
public enum BottomTab {
    PRIME_TAB
}
