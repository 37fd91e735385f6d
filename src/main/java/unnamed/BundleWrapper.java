/*
 * Holds an Android Bundle together with a shared EMPTY instance; each wrapper keeps its own Bundle
 * built from the one passed in.
 */
package unnamed;

import android.os.Bundle;

public final class BundleWrapper {

    public static final BundleWrapper EMPTY;

    public final Bundle bundle;

    static {
        Bundle bundle = new Bundle();
        EMPTY = new BundleWrapper(bundle);
    }

    public BundleWrapper(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }
}
