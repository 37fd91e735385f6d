/*
 * Exposes a request code together with an argument bundle.
 */
package unnamed;

import android.os.Bundle;

public interface BundleProvider {
	public int getRequestCode();
	public Bundle getArguments();
}
