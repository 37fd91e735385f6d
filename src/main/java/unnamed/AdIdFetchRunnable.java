/*
 * Runs one of two jobs chosen by kind: any nonzero kind refreshes FlagConstants with the
 * provider's context, while kind 0 lazily creates an AdvertisingIdClient and stores it on the
 * provider.
 */
package unnamed;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public final class AdIdFetchRunnable implements Runnable {

    public final byte kind;

    public final AdvertisingIdProvider provider;

    public AdIdFetchRunnable(AdvertisingIdProvider provider, byte b) {
        this.kind = b;
        this.provider = provider;
    }

    @Override
    public final void run() {
        if (this.kind != 0) {
            FlagConstants.refresh(this.provider.context);
            return;
        }
        AdvertisingIdProvider provider = this.provider;
        try {
            // A client is created only when none exists and ad-id use is enabled, so repeated runs
            // reuse the first client.
            if (provider.advertisingIdClient == null && provider.adIdEnabled) {
                AdvertisingIdClient client = new AdvertisingIdClient(provider.context);
                client.b(true);
                // The client is stored only after b(true) returns, so a throw never leaves a
                // half-set client.
                provider.advertisingIdClient = client;
            }
        } catch (GooglePlayServicesNotAvailableException | IOException | GooglePlayServicesRepairableException unused) {
            // Clearing the field on a Play services or I/O failure lets a later run try again.
            provider.advertisingIdClient = null;

        }
    }
}
