/*
 * Abstract base for a named item with an enabled flag, a listener and a timestamp. Subclasses
 * implement getValue, and toString returns the name.
 */
package unnamed;

public abstract class NamedResource {
    public final String name;
    public final boolean enabled;
    public Listener2 listener;
    public long timestamp;

    public NamedResource(final String name, boolean enabled) {
        if (name == null) {
            // throw null raises a NullPointerException, so a null name is rejected.
            throw null;
        }
        this.name = name;
        this.enabled = enabled;
        this.timestamp = -1L;
    }

    public abstract long getValue();

    @Override
    public final String toString() {
        return this.name;
    }
}
