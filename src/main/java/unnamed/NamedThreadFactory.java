/*
 * Thread factory with three naming modes, picked by the kind byte. Kinds 0 and 1 number their
 * threads from a per-factory AtomicInteger as AdWorker(name) #n. Kind 2 delegates to the default
 * factory from Executors and gives each thread the fixed name. The state field's type depends on
 * the kind, so the constructor and newThread must agree on which kind casts to which type.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final byte kind;
    public final String name;
    // A thread counter for kinds 0 and 1, the wrapped default factory for kind 2.
    public final Object state;

    public NamedThreadFactory(String str, byte b) {
        this.kind = b;
        this.name = str;
        // Any kind other than 1 or 2 falls to the default branch and gets a counter, so kind 0
        // starts at 1 just as kind 1 does.
        switch (this.kind) {
            case 1:
                this.state = new AtomicInteger(1);
                return;
            case 2:
                this.state = Executors.defaultThreadFactory();
                return;
            default:
                this.state = new AtomicInteger(1);
                return;
        }
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0: {
                // getAndIncrement hands out 1, 2, 3 and so on atomically, so concurrent calls get
                // distinct numbers. With the name io, the first thread is AdWorker(io) #1.
                int andIncrement = ((AtomicInteger) this.state).getAndIncrement();
                // Pre-sizes the builder from 12, the number's digit count and the name.
                int capacity = StringHelpers.capacity(12, String.valueOf(andIncrement).length(), this.name);
                String threadName = new StringBuilder(capacity).append("AdWorker(").append(this.name).append(") #").append(andIncrement).toString();
                return new Thread(runnable, threadName);
            }
            case 1: {
                int andIncrement2 = ((AtomicInteger) this.state).getAndIncrement();
                int capacity2 = StringHelpers.capacity(12, String.valueOf(andIncrement2).length(), this.name);
                String threadName2 = new StringBuilder(capacity2).append("AdWorker(").append(this.name).append(") #").append(andIncrement2).toString();
                return new Thread(runnable, threadName2);
            }
            default: {
                // The runnable is wrapped in a TaggedRunnable of kind 3 before the default factory
                // sees it.
                TaggedRunnable taggedRunnable = new TaggedRunnable(runnable, (byte) 3);
                Thread newThread = ((ThreadFactory) this.state).newThread(taggedRunnable);
                // Each thread of this kind gets the same name, which replaces the default
                // factory's pool-numbered name.
                newThread.setName(this.name);
                return newThread;
            }
        }
    }
}
