/*
 * Records one response entry per adapter response, keyed by getResponseKey, in both a synchronized
 * ordered list and a synchronized map. addEntry builds an entry from the response's extras and
 * source fields and inserts it at a given position. updateEntry stamps a response time and error
 * on an existing entry and may make it the active one. selectActiveEntry moves the active marker
 * and clears the time and error of every later entry. updateEntry ignores keys that were never
 * added, so addEntry must run first for a response.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdapterResponseCollector {
    public PendingRequest pendingRequest = null;
    public AdapterResponse lastResponse = null;
    public zzv activeEntry = null;
    /**
     * Key-to-entry index used to drop duplicate adds and to find entries for updates;
     * selectActiveEntry also uses its size as the upper bound for list positions.
     */
    public final Map entriesByKey = Collections.synchronizedMap(new HashMap());
    public final List entries = Collections.synchronizedList(new ArrayList());
    public final String collectorName;

    public AdapterResponseCollector(String collectorName) {
        this.collectorName = collectorName;
    }

    /**
     * Uses primaryKey when the flag is on and fallbackKey when it is off, so adds and updates only
     * meet on the same entry while the flag reads the same.
     */
    public static String getResponseKey(AdapterResponse response) {
        Flag responseKeyFlag = AdFlags.RESPONSE_KEY_FLAG;
        return !((Boolean) FlagHolder.instance.flags.getFlag(responseKeyFlag)).booleanValue() ? response.fallbackKey : response.primaryKey;
    }

    public final void selectActiveEntry(AdapterResponse response) {
        Object entry = this.entriesByKey.get(getResponseKey(response));
        int index = this.entries.indexOf(entry);
        // If the response has no entry in the list, falls back to the position of the current
        // active entry.
        if (index < 0 || index >= this.entriesByKey.size()) {
            index = this.entries.indexOf(this.activeEntry);
        }
        // When neither the response nor the current active entry is found, nothing changes.
        if (index < 0 || index >= this.entriesByKey.size()) {
            return;
        }
        this.activeEntry = (zzv) this.entries.get(index);
        // Entries after the active one are reset.
        int i = index + 1;
        if (i < this.entries.size()) {
            for (int i2 = i; i2 < this.entries.size(); i2++) {
                zzv entry2 = (zzv) this.entries.get(i2);
                // These are the same two fields updateEntry writes; for example, with entries [A,
                // B, C] and B selected, C's time becomes 0 and its error null.
                entry2.zzb = 0L;
                entry2.zzc = null;
            }
        }
    }

    /**
     * Synchronized, and the first add for a key wins; later adds with the same key return before
     * building anything.
     */
    public final synchronized void addEntry(AdapterResponse response, int index) {
        Map map = this.entriesByKey;
        String responseKey = getResponseKey(response);
        if (map.containsKey(responseKey)) {
            return;
        }
        Bundle bundle = new Bundle();
        JSONObject extras = response.extras;
        Iterator<String> keys = extras.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // A value that getString rejects is skipped, so one bad extra does not abort the
            // entry.
            try {
                bundle.putString(key, extras.getString(key));
            } catch (JSONException ignored) {
            }
        }
        String sourceName = response.sourceName;
        String sourceId = response.sourceId;
        String sourceInstanceName = response.sourceInstanceName;
        String sourceInstanceId = response.sourceInstanceId;
        // New entries start with time 0 and no error until updateEntry stamps them.
        zzv entry = new zzv(response.adapterClassName, 0L, null, bundle, sourceName, sourceId, sourceInstanceName, sourceInstanceId);
        try {
            this.entries.add(index, entry);
        } catch (IndexOutOfBoundsException e) {
            // An out-of-range index is logged rather than thrown; the map put below still runs.
            AppComponent2.INSTANCE.logger.error("AdapterResponseInfoCollector.addAdapterResponseInfoEntryAtLocation", e);
        }
        this.entriesByKey.put(responseKey, entry);
    }

    public final void updateEntry(AdapterResponse response, long responseTime, com.google.android.gms.ads.internal.client.zze errorInfo, boolean setActive) {
        String responseKey = getResponseKey(response);
        Map map = this.entriesByKey;
        if (map.containsKey(responseKey)) {
            // Only the first response that reaches an existing entry is kept here; later updates
            // never replace it.
            if (this.lastResponse == null) {
                this.lastResponse = response;
            }
            zzv entry = (zzv) map.get(responseKey);
            entry.zzb = responseTime;
            entry.zzc = errorInfo;
            Flag forceActiveFlag = AdFlags.FORCE_ACTIVE_FLAG;
            // Both the flag and setActive must be true for the entry to become active.
            if (((Boolean) FlagHolder.instance.flags.getFlag(forceActiveFlag)).booleanValue() && setActive) {
                this.activeEntry = entry;
            }
        }
    }
}
