/*
 * Pairs a dispatcher with a buffer holder that is created during construction from the byte 4.
 */
package unnamed;

public final class ConfigWrapper {

    public final BufferHolder buffer;
    public final CoroutineDispatcher2 source;


    public ConfigWrapper(CoroutineDispatcher2 source) {
        this.source = source;
        buffer = new BufferHolder((byte) 4);
    }
}
