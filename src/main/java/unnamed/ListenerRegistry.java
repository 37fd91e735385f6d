/*
 * Holds a context visible across threads and a copy-on-write listener set that can be iterated
 * while it changes.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry {
    public volatile Context context;
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
}
