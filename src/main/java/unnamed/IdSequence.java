/*
 * Produces a sequence of numeric ids, each made of a key prefix followed by a counter, and keeps
 * the latest one in result. The counter starts at step and then grows by value on each call to
 * generateNewId or generateId. Until the first call, size holds Integer.MIN_VALUE. The require
 * methods fail through CoroutineErrors if they are called before any id exists.
 */
package unnamed;

public final class IdSequence {
    public final String keyPart;
    public final int step;
    public final short value;
    // Integer.MIN_VALUE until the first id has been generated
    public int size;
    public String result;

    public void requireIdReady() {
        if (this.size != Integer.MIN_VALUE) {
            return;
        }
        CoroutineErrors.fail("generateNewId() must be called before retrieving ids.");
    }

    public void requireGenerated() {
        if (this.size != Integer.MIN_VALUE) {
            return;
        }
        CoroutineErrors.fail("generateNewId() must be called before retrieving ids.");
    }

    public void generateNewId() {
        int i = this.size;
        if (i == Integer.MIN_VALUE) {
            i = this.step;
        } else {
            i += this.value;
        }

        this.size = i;
        // Sizes the builder for the prefix plus the digits of the counter.
        int len = this.keyPart.length() + String.valueOf(i).length();
        this.result = PrefixBuilder.build(i, this.keyPart, new StringBuilder(len));
    }

    public IdSequence(int key, final int step, int step2, final byte size) {
        switch (size) {
            case 1: {
                String str;
                if (key != Integer.MIN_VALUE) {
                    int length = String.valueOf(key).length();
                    str = SuffixBuilder.build(key, "/", new StringBuilder(length + 1));
                } else {
                    str = "";
                }
                this.keyPart = str;
                this.step = step;
                // Truncated to short, so a step2 outside the short range wraps.
                this.value = (short) step2;
                this.size = Integer.MIN_VALUE;
                this.result = "";
                return;
            }
            default:
                // A key of Integer.MIN_VALUE means no prefix; key 3 gives the prefix "3/".
                this.keyPart = key != Integer.MIN_VALUE ? key + "/" : "";
                this.step = step;
                this.value = (short) step2;
                this.size = Integer.MIN_VALUE;
                this.result = "";
                return;
        }
    }

    public void generateId() {
        int current = this.size;
        // For IdSequence(5, 10), successive calls give 5, 15 and 25, and with key 3 in this branch
        // they give 3/5, 3/15 and 3/25.
        this.size = current == Integer.MIN_VALUE ? this.step : current + this.value;
        this.result = this.keyPart + this.size;
    }

    public IdSequence(int key, int step) {
        // Passes no key, so ids are bare numbers, and mode 0 takes the concatenation branch.
        this(Integer.MIN_VALUE, key, step, (byte) 0);
    }
}
