/*
 * Records a key and the two values that clashed on it, and builds the matching exception on
 * demand.
 */
package unnamed;

public final class DuplicateKeyInfo {

    public final Object key;

    public final Object firstValue;

    public final Object secondValue;

    public DuplicateKeyInfo(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /**
     * Returns the exception rather than throwing it; the message reads like "Multiple entries with
     * same key: k=1 and k=2".
     */
    public final IllegalArgumentException duplicateKeyException() {
        return new IllegalArgumentException(
                "Multiple entries with same key: " + this.key + "=" + this.firstValue + " and " + this.key + "="
                        + this.secondValue);
    }
}
