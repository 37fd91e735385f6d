/*
 * Value holder that pairs a CountDownLatch with an optional subscriber, with equality, hashing and
 * toString covering both.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class Dependency2 {
    public final CountDownLatch latch;
    /**
     * This field is mutable and takes part in equals and hashCode, so changing it while the object
     * is a key in a hash set or map breaks lookups.
     */
    public c42 subscriber = null;

    public Dependency2(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Dependency2) {
                Dependency2 dependency2 = (Dependency2) obj;
                if (this.latch.equals(dependency2.latch)) {
                    c42 ownSubscriber = this.subscriber;
                    c42 otherSubscriber = dependency2.subscriber;
                    if (v55.d(ownSubscriber, otherSubscriber)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Uses the usual 31-multiplier combination, and a null subscriber adds 0, so such an
        // object hashes to latch.hashCode() * 31.
        int hashCode = this.latch.hashCode() * 31;
        c42 subscriber = this.subscriber;
        return hashCode + (subscriber == null ? 0 : subscriber.hashCode());
    }

    public final String toString() {
        return "Dependency(latch=" + this.latch + ", subscriber=" + this.subscriber + ")";
    }
}
