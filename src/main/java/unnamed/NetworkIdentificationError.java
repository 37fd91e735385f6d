/*
 * Error with a fixed message and code -1977.
 */
package unnamed;

import com.syneno.core.error.UtiqError;

public final class NetworkIdentificationError extends UtiqError {
    public NetworkIdentificationError() {
        super("Network Identification Error!", -1977L);
    }
}
