/*
 * Stores a clone of the given Bundle, so later puts or removals on the caller's Bundle do not show
 * up here.
 */
package unnamed;

import android.os.Bundle;

public final class BundleHolder {
    public static final Logger4 LOG = Logger4.getInstance();
    public final Bundle bundle;

    public BundleHolder() {
        this(new Bundle());
    }

    public BundleHolder(Bundle bundle) {
        // A null argument throws NullPointerException at this clone call.
        this.bundle = (Bundle) bundle.clone();
    }
}
