/*
 * Callback that takes two byte arrays together in one call.
 */
package unnamed;

public interface ByteArrayConsumer {

    void accept(byte[] a, byte[] b);
}
