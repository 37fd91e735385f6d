/*
 * Value holder for a cast session. It copies the device, listener and extras out of an
 * ImaLoaderHolder and stamps each instance with a fresh random session id. Equality compares the
 * device, the extras key by key and that id, while the listener takes no part in equals or
 * hashCode.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.cast.CastDevice;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public final class CastSessionInfo implements DefaultHolder {
    public final CastDevice castDevice;
    public final CastListener listener;
    public final Bundle extras;
    /**
     * Generated per instance, so two separately constructed objects with identical device and
     * extras still differ unless their ids match.
     */
    public final String sessionId = UUID.randomUUID().toString();

    /**
     * The builder's fields are cast, so a device, listener or extras of another type throws
     * ClassCastException here.
     */
    public CastSessionInfo(ImaLoaderHolder builder) {
        this.castDevice = (CastDevice) builder.device;
        this.listener = (CastListener) builder.listener;
        this.extras = (Bundle) builder.extras;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CastSessionInfo)) {
            return false;
        }
        CastSessionInfo castSessionInfo = (CastSessionInfo) other;
        if (!Objects.equals(this.castDevice, castSessionInfo.castDevice)) {
            return false;
        }
        // Bundles have no value equality, so they are compared key by key.
        BaseBundle otherExtras = castSessionInfo.extras;
        BaseBundle extras = this.extras;
        if (extras != null && otherExtras != null) {
            if (extras.size() != otherExtras.size()) {
                return false;
            }
            Set<String> keys = extras.keySet();
            // Because the sizes are already equal, this containment check means both key sets are
            // identical. For example, {a,b} against {a,c} fails here even though both hold two
            // keys.
            if (!keys.containsAll(otherExtras.keySet())) {
                return false;
            }
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (!Objects.equals(extras.get(key), otherExtras.get(key))) {
                    return false;
                }
            }
        } else if (extras != otherExtras) {
            // Exactly one of the bundles is null here; two null bundles fall through as equal.
            return false;
        }
        return Objects.equals(this.sessionId, castSessionInfo.sessionId);
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.castDevice, this.extras, 0, this.sessionId});
    }
}
