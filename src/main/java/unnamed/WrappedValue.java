/*
 * Passes the given object to AbstractEventHandler's constructor and adds no behaviour of its own.
 */
package unnamed;

public final class WrappedValue extends AbstractEventHandler
{
    public WrappedValue(final Object o) {
        super(o);
    }
}
