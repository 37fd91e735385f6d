/*
 * Helpers tied to a provider connection. logError writes an error category and its bundle to the
 * debug log under a fixed tag. updateTitles copies two title strings from a bundle into the
 * connection.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

public final class RouteDescriptorUpdater {
    public final ProviderConnection holder;

    public RouteDescriptorUpdater(ProviderConnection holder) {
        this.holder = holder;
    }

    public static void logError(String category, Bundle payload) {
        Log.d("MediaRouteProviderProxy", "Error: " + category + ", data: " + payload);
    }

    public final void updateTitles(Bundle payload) {
        // A missing key yields null from getString and overwrites any earlier title.
        holder.groupableTitle = payload.getString("groupableTitle");
        holder.transferableTitle = payload.getString("transferableTitle");
    }
}
