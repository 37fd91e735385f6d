/*
 * Receives a Bundle result along with the request key it was delivered under.
 */
package unnamed;

import android.os.Bundle;

public interface BundleReceiver {

    void onBundleReceived(String requestKey, Bundle result);
}
