/*
 * Pairs an owner with two empty hash sets; the set references are final, but their contents can
 * change.
 */
package unnamed;

import java.util.HashSet;

public final class ActiveSetHolder {
    public final HashSet primarySet = new HashSet<>();
    public final HashSet secondarySet = new HashSet<>();
    public final ActiveSetOwner owner;

    public ActiveSetHolder(ActiveSetOwner activeSetOwner) {
        this.owner = activeSetOwner;
    }
}
