/*
 * Callable that builds a "fatal" event bundle stamped with the stored timestamp, sends it through
 * the owner's reporter and always returns null.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class FatalEventTask implements Callable {
    public final FatalEventOwner owner;
    public final long timestamp;

    public FatalEventTask(FatalEventOwner owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        Bundle bundle = EventBundles.create(1, "fatal");
        bundle.putLong("timestamp", this.timestamp);
        this.owner.reporter.send(bundle);
        return null;
    }
}
