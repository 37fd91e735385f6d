package unnamed;

import java.util.HashSet;

public final class InstanceRegistry {

    // every created instance registers itself here
    public static final HashSet<InstanceRegistry> instances = new HashSet<>();

    /**
     * Nothing in this class removes entries, so each instance stays reachable through the static
     * set.
     */
    public InstanceRegistry() {
        instances.add(this);
    }
}
