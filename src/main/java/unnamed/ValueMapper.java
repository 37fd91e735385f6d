/*
 * Applies one of three mappings to its input, chosen by mode. Mode 0 wraps a map entry, mode 1
 * logs a failed flag commit, and any other mode writes a config snapshot to disk through the
 * captured FlagStore. The write path relaxes StrictMode for disk writes on the current thread and
 * always restores the previous policy.
 */
package unnamed;

import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;

import java.io.IOException;
import java.util.Map;

public final class ValueMapper implements ValueFunction {
    public final byte mode;
    public final Object captured;

    public ValueMapper(final byte mode, final Object captured) {
        this.mode = mode;
        this.captured = captured;
    }

    @Override
    public final Object apply(Object flagSnapshot) {
        switch (mode) {
            default: {
                final FlagStore store = (FlagStore) captured;
                final ConfigSnapshot snapshot = (ConfigSnapshot) flagSnapshot;
                ExtraInfo modifier = new ExtraInfo((byte) 24);
                StrictMode.ThreadPolicy policy = StrictMode.getThreadPolicy();
                // Disk writes are permitted only for this call; the finally block restores the
                // policy read just before.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(policy).permitDiskWrites().build());
                try {
                    // Config and attributes are each written under their own lock. The cached
                    // config is updated only after its save returns, so a failed config save
                    // leaves the cache as it was and skips the attributes write.
                    synchronized (FlagStore.LOCK_CONFIG) {
                        FlagPersistence flagPersistence = (FlagPersistence) store.storeProvider.get();
                        Uri uri = store.configUri;
                        ProtoConfigMessage proto = snapshot.getConfig();
                        PersistRequest persistRequest = new PersistRequest((byte) 27, proto);
                        // Both requests carry the same ExtraInfo instance.
                        persistRequest.extra = new ExtraInfo[]{modifier};
                        flagPersistence.save(uri, persistRequest);
                        store.cachedConfig = snapshot.getConfig();
                    }
                    synchronized (FlagStore.LOCK_SETTINGS) {
                        FlagPersistence flagPersistence = (FlagPersistence) store.storeProvider.get();
                        Uri uri = store.attributesUri;
                        AttributesMessage attributesMsg = snapshot.getAttributes();
                        PersistRequest attributesRequest = new PersistRequest((byte) 27, attributesMsg);
                        attributesRequest.extra = new ExtraInfo[]{modifier};
                        flagPersistence.save(uri, attributesRequest);
                        snapshot.getAttributes();
                    }
                } catch (IOException e) {
                    // An IOException from either save surfaces as an unchecked RuntimeException.
                    throw new RuntimeException(e);
                } finally {
                    StrictMode.setThreadPolicy(policy);
                }
                return null;
            }
            case 0: {
                final Map.Entry entry = (Map.Entry) flagSnapshot;
                final EntryFactory entryFactory = (EntryFactory)this.captured;
                // A null entry fails here with NullPointerException before any wrapping.
                entry.getClass();
                return new EntryWrapper(entry, entryFactory);
            }
            case 1: {
                final FlagUpdate flagUpdate = (FlagUpdate) captured;
                final Throwable t = (Throwable)flagSnapshot;
                // A null name is logged as the text "null"; after logging, the mapping returns
                // null.
                Log.w("FlagStore", "Failed to commit to updated flags for ".concat(String.valueOf(flagUpdate.name)), t);
                return null;
            }
        }
    }
}
