/*
 * Result states, each stored as a one-byte code from 0 to 3.
 */
package unnamed;

public enum ResultStatus {
    UNKNOWN(0),
    SUCCESS(1),
    FAILURE(2),
    BACKOFF(3);
    
    public final byte code;

    private ResultStatus(int i) {
        this.code = (byte) i;
    }
}
