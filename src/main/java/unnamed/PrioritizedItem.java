/*
 * Pairs a payload with an integer priority and orders items by ascending priority, so sorting or a
 * priority queue puts the lowest number first.
 */
package unnamed;

public final class PrioritizedItem implements Comparable {
    public final int priority;
    public final PayloadBox payload;

    public PrioritizedItem(int priority, PayloadBox payload) {
        this.priority = priority;
        this.payload = payload;
    }

    @Override
    public final int compareTo(Object other) {
        // Comparing against anything other than a PrioritizedItem throws ClassCastException, and
        // equal priorities compare as 0 whatever the payloads are.
        PrioritizedItem other1 = (PrioritizedItem)other;
        int other2 = other1.priority;
        return Integer.compare(this.priority, other2);
    }
}
