/*
 * onStart replaces the counter, which starts at -1, with the larger of its negation and zero, so
 * -1 becomes 1 and 5 becomes 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class AtomicCounter extends SharedConstants2 {
    public static final int INITIAL;
    public final AtomicLong counter = new AtomicLong(-1);

    static {
        INITIAL = 0;
        new Placeholder((byte) 1);
    }

    @Override
    public final void onStart() {
        AtomicLong atomicLong = this.counter;
        atomicLong.set(Math.max(-atomicLong.get(), 0));
    }
}
