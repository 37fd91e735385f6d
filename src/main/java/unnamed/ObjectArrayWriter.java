/*
 * An operation that takes an Object array from object slot 0 of its arguments and calls
 * applier.down on each element in array order.
 */
package unnamed;

public final class ObjectArrayWriter extends Operation
{
    public static final ObjectArrayWriter INSTANCE = new ObjectArrayWriter(0, 1, 1);
    
    public ObjectArrayWriter(final int ints, final int objects, final int defaultsMask) {
        super(ints, objects, defaultsMask);
    }
    
    @Override
    public final void execute(final OperationArgContainer args, final Applier applier, final SlotWriter slots, final RememberManager rememberManager, final OperationErrorContext errorContext) {
        final Object[] nodes = (Object[]) args.getObject(0);
        int i = 0;
        // An empty array makes no calls.
        while (i < nodes.length) {
            applier.down(nodes[i]);
            ++i;
        }
    }
}
