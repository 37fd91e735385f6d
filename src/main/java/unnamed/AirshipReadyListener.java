/*
 * Receives the Airship instance through the SDK's on-ready callback contract.
 */
package unnamed;

import com.urbanairship.Airship;

public interface AirshipReadyListener extends Airship.OnReadyCallback {
    void onAirshipReady(Airship airship);
}
