package unnamed;

import android.os.Bundle;

/**
 * The app's component for classes that Android creates without it (the push receivers, the download
 * job; AppApplication sets it), and a bundle written out for the logs.
 */
public final class BundleFormatter {
    public static AppComponent component;

    private BundleFormatter() {
    }

    public static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder text = new StringBuilder("{");
        for (String key : bundle.keySet()) {
            if (text.length() > 1) {
                text.append(", ");
            }
            text.append(key).append('=').append(bundle.get(key));
        }
        return text.append('}').toString();
    }
}
