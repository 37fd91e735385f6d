/*
 * Builds one ProvidedInstance when constructed and wraps it in a Lazy2; get() returns that
 * holder's value field, cast to ProvidedInstance.
 */
package unnamed;

public final class LazyInstanceProvider implements Supplier3 {
    public static final LazyInstanceProvider INSTANCE = new LazyInstanceProvider();
    public final Lazy2 holder;

    public LazyInstanceProvider() {
        ProvidedInstance instance = new ProvidedInstance();
        holder = new Lazy2(instance);
    }

    @Override
    public final Object get() {
        return (ProvidedInstance) holder.value;
    }
}
