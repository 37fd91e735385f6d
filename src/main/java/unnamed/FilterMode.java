/*
 * Decides which version numbers pass a filter: mode 0 accepts none, mode 1 accepts all but 3 and
 * 5, and any other mode byte accepts only 2.
 */
package unnamed;

public final class FilterMode {
    public final byte mode;

    public static final FilterMode OFF = new FilterMode((byte) 0);

    public static final FilterMode EXCEPT_3_AND_5 = new FilterMode((byte) 1);

    public static final FilterMode ONLY_2 = new FilterMode((byte) 2);

    public FilterMode(byte b) {
        this.mode = b;
    }

    public final boolean accepts(int inputFixVersion) {
        byte b = this.mode;
        if (b == 0) {
            return false;
        }
        if (b == 1) {
            // Example: with EXCEPT_3_AND_5, version 4 passes and version 5 does not.
            return (inputFixVersion == 3 || inputFixVersion == 5) ? false : true;
        }
        return inputFixVersion == 2;
    }
}
