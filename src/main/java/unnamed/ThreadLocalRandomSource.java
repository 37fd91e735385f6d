/*
 * A random source that answers each request from the calling thread's ThreadLocalRandom, with
 * origin inclusive and bound exclusive; an empty range, or a non-positive bound for nextLong2,
 * throws IllegalArgumentException.
 */
package unnamed;

import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends AbstractRandom {
    @Override // AbstractRandom
    public final int nextInt2(int origin, int bound) {
        return ThreadLocalRandom.current().nextInt(origin, bound);
    }

    @Override // AbstractRandom
    public final long nextLongInRange(long origin, long bound) {
        return ThreadLocalRandom.current().nextLong(origin, bound);
    }

    @Override // AbstractRandom
    public final long nextLong2(long bound) {
        return ThreadLocalRandom.current().nextLong(bound);
    }
}
