/*
 * Holds a database source and a kind-14 ConverterLoader that receives this holder when built.
 */
package unnamed;

public final class ComponentHolder {
    public final ConverterLoader handler;
    public final AppDatabase3 source;

    public ComponentHolder(AppDatabase3 source) {
        this.source = source;
        this.handler = new ConverterLoader((byte)14, this);
    }
}
