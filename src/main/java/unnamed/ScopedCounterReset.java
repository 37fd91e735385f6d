/*
 * Shared closeable whose close resets a global atomic counter to zero, so a try-with-resources
 * block on INSTANCE zeroes the counter when the block exits.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ScopedCounterReset implements AutoCloseable {
	public static final ScopedCounterReset INSTANCE = new ScopedCounterReset();

	public final static AtomicInteger counter = new AtomicInteger(0);

	@Override
	public final void close() {
		counter.set(0);
	}
}
